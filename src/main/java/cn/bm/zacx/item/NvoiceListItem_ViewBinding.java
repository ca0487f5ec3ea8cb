/*
 * Binds the three text views of an NvoiceListItem row to its fields and clears them on unbind. The
 * constructor must run before bindData, and unbind throws if the binding was already cleared.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class NvoiceListItem_ViewBinding implements Unbinder {
  private NvoiceListItem target;

  @UiThread
  public NvoiceListItem_ViewBinding(NvoiceListItem target, View source) {
    this.target = target;

    // The required-view lookup throws when the row layout lacks this id, so layout ids and field
    // bindings must stay in step.
    target.tv_invoice_time = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tv_invoice_time'", TextView.class);
    target.tv_invoice_statue = Utils.findRequiredViewAsType(source, R.id.tv_invoice_statue, "field 'tv_invoice_statue'", TextView.class);
    target.tv_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tv_invoice_money'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NvoiceListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invoice_time = null;
    target.tv_invoice_statue = null;
    target.tv_invoice_money = null;
  }
}
