/*
 * Finds the four TextViews of CallPliceDialog's layout by id, assigns them to its package-private
 * fields, and clears them again on unbind. The one-argument constructor searches the dialog
 * window's decor view, so it only works after the dialog's content view has been set.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class CallPliceDialog_ViewBinding implements Unbinder {
  private CallPliceDialog target;

  @UiThread
  public CallPliceDialog_ViewBinding(CallPliceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPliceDialog_ViewBinding(CallPliceDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView; the
    // message names the field it was meant for.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogInfo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info, "field 'tvDialogInfo'", TextView.class);
    target.tvDialogCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
    target.tvDialogDetermine = Utils.findRequiredViewAsType(source, R.id.tv_dialog_determine, "field 'tvDialogDetermine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPliceDialog target = this.target;
    // unbind works once: target is set to null first, so a second call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogInfo = null;
    target.tvDialogCancel = null;
    target.tvDialogDetermine = null;
  }
}
