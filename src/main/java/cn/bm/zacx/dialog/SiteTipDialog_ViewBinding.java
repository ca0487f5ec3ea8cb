/*
 * Binds the single close icon of a SiteTipDialog. The lookup starts from the window's decor view
 * unless a root view is given. unbind clears it.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class SiteTipDialog_ViewBinding implements Unbinder {
  private SiteTipDialog target;

  @UiThread
  public SiteTipDialog_ViewBinding(SiteTipDialog target) {
    // Requires the window to exist, since its decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteTipDialog_ViewBinding(SiteTipDialog target, View source) {
    this.target = target;

    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteTipDialog target = this.target;
    // Throws when called again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_del = null;
  }
}
