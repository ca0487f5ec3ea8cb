/*
 * Binds the two text views of BuyTicketRuleActivity by id and clears them again. No listeners are
 * set, so unbind() only nulls the fields.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class BuyTicketRuleActivity_ViewBinding implements Unbinder {
  private BuyTicketRuleActivity target;

  @UiThread
  public BuyTicketRuleActivity_ViewBinding(BuyTicketRuleActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketRuleActivity_ViewBinding(BuyTicketRuleActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView.
    target.tv_take = Utils.findRequiredViewAsType(source, R.id.tv_take, "field 'tv_take'", TextView.class);
    target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketRuleActivity target = this.target;
    // Throws on a second unbind(), since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_take = null;
    target.tv_return = null;
  }
}
