/*
 * Connects PhotoItem to its row view. The constructor looks up the zoomable image view by id and
 * stores it in the item's field. unbind clears that field and the held item, so a second unbind
 * throws.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PhotoItem_ViewBinding implements Unbinder {
  private PhotoItem target;

  @UiThread
  public PhotoItem_ViewBinding(PhotoItem target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
