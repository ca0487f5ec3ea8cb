/*
 * Binds ChooseSiteItem's site-name TextView and checkbox, and clears both on unbind. Both lookups
 * are required, so the row layout must contain tv_site_name as a TextView and cb_adult as a
 * CheckBox.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ChooseSiteItem_ViewBinding implements Unbinder {
  private ChooseSiteItem target;

  @UiThread
  public ChooseSiteItem_ViewBinding(ChooseSiteItem target, View source) {
    this.target = target;

    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.cb_adult = Utils.findRequiredViewAsType(source, R.id.cb_adult, "field 'cb_adult'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before being nulled so its fields can still be cleared; a repeat
    // call throws.
    ChooseSiteItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_site_name = null;
    target.cb_adult = null;
  }
}
