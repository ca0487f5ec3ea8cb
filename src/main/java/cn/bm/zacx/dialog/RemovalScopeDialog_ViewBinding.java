/*
 * Binds the checkbox, OK button and content text of a RemovalScopeDialog. Lookups start from the
 * window's decor view unless a root view is passed in. unbind resets all three fields to null.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class RemovalScopeDialog_ViewBinding implements Unbinder {
  private RemovalScopeDialog target;

  @UiThread
  public RemovalScopeDialog_ViewBinding(RemovalScopeDialog target) {
    // The dialog window must already exist, because its decor view is read here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemovalScopeDialog_ViewBinding(RemovalScopeDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type.
    target.cb_not_tip = Utils.findRequiredViewAsType(source, R.id.cb_not_tip, "field 'cb_not_tip'", CheckBox.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemovalScopeDialog target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_not_tip = null;
    target.tv_ok = null;
    target.tv_content = null;
  }
}
