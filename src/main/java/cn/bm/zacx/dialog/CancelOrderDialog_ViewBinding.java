/*
 * Finds the content text and two buttons of CancelOrderDialog's layout by id and assigns them to
 * the dialog's fields. unbind sets those fields back to null, so the dialog must not touch its
 * views after unbinding.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class CancelOrderDialog_ViewBinding implements Unbinder {
  private CancelOrderDialog target;

  @UiThread
  public CancelOrderDialog_ViewBinding(CancelOrderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderDialog_ViewBinding(CancelOrderDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the target field, if its id is absent from dialog_cancel_order or
    // the view is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_cancel_button = Utils.findRequiredViewAsType(source, R.id.tv_cancel_button, "field 'tv_cancel_button'", TextView.class);
    target.tv_ok_button = Utils.findRequiredViewAsType(source, R.id.tv_ok_button, "field 'tv_ok_button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialog target = this.target;
    // unbind can run only once; target is set to null before the fields are cleared, so a repeat
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_cancel_button = null;
    target.tv_ok_button = null;
  }
}
