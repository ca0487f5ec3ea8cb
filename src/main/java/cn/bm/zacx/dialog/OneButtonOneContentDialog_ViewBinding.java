/*
 * Binds the title and button views of a OneButtonOneContentDialog. Lookups start from the window's
 * decor view, unless a root view is passed in. unbind clears both fields.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OneButtonOneContentDialog_ViewBinding implements Unbinder {
  private OneButtonOneContentDialog target;

  @UiThread
  public OneButtonOneContentDialog_ViewBinding(OneButtonOneContentDialog target) {
    // The dialog window must exist already, since its decor view is taken right away.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneButtonOneContentDialog_ViewBinding(OneButtonOneContentDialog target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or is not a TextView.
    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
    target.tv_dialog_button = Utils.findRequiredViewAsType(source, R.id.tv_dialog_button, "field 'tv_dialog_button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneButtonOneContentDialog target = this.target;
    // target is set to null on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_title = null;
    target.tv_dialog_button = null;
  }
}
