/*
 * Looks up the device name text and the delete and edit icons in source by id, stores them in the
 * DevicesItem fields, and clears them again on unbind.
 */
package cn.bm.zacx.item;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class DevicesItem_ViewBinding implements Unbinder {
  private DevicesItem target;

  @UiThread
  public DevicesItem_ViewBinding(DevicesItem target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type.
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.iv_delect = Utils.findRequiredViewAsType(source, R.id.iv_delect, "field 'iv_delect'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesItem target = this.target;
    // Throws when called a second time, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device = null;
    target.iv_delect = null;
    target.iv_edit = null;
  }
}
