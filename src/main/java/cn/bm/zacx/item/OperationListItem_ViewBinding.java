/*
 * Looks up the four text views of an OperationListItem row by id and assigns them to its fields,
 * then nulls them on unbind. Binding must come before bindData, and the binding can be released
 * only once.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OperationListItem_ViewBinding implements Unbinder {
  private OperationListItem target;

  @UiThread
  public OperationListItem_ViewBinding(OperationListItem target, View source) {
    this.target = target;

    target.tv_statue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tv_statue'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OperationListItem target = this.target;
    // A null target means unbind already ran. The exception reports the second call instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_statue = null;
    target.tv_bank_name = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
