/*
 * Looks up the six views of an invoice row in a root view and assigns them to an InvoiceItem's
 * fields, then nulls them on unbind. The constructor must finish before InvoiceItem.bindData runs,
 * because bindData dereferences these fields. Unbind can run only once for each binding object.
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

public class InvoiceItem_ViewBinding implements Unbinder {
  private InvoiceItem target;

  @UiThread
  public InvoiceItem_ViewBinding(InvoiceItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, naming the field in the message.
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_end_site = Utils.findRequiredViewAsType(source, R.id.tv_end_site, "field 'tv_end_site'", TextView.class);
    target.tv_start_site = Utils.findRequiredViewAsType(source, R.id.tv_start_site, "field 'tv_start_site'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_order_create = Utils.findRequiredViewAsType(source, R.id.tv_order_create, "field 'tv_order_create'", TextView.class);
    target.cb_box = Utils.findRequiredViewAsType(source, R.id.cb_box, "field 'cb_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceItem target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_money = null;
    target.tv_end_site = null;
    target.tv_start_site = null;
    target.tv_order_no = null;
    target.tv_order_create = null;
    target.cb_box = null;
  }
}
