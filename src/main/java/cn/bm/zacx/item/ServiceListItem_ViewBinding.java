/*
 * Attaches ServiceListItem to its row view by finding the image view by id, failing if it is
 * missing or of another type. unbind nulls the held item before the field, so a second call
 * throws.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ServiceListItem_ViewBinding implements Unbinder {
  private ServiceListItem target;

  @UiThread
  public ServiceListItem_ViewBinding(ServiceListItem target, View source) {
    this.target = target;

    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad = null;
  }
}
