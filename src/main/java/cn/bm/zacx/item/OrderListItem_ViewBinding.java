/*
 * Wires the eleven view fields of an OrderListItem to views found by id in a source view, and
 * clears them again in unbind. The constructor must run before bindData touches any field, and
 * unbind works once per binding instance.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OrderListItem_ViewBinding implements Unbinder {
  /**
   * The item whose fields were filled in; unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private OrderListItem target;

  @UiThread
  public OrderListItem_ViewBinding(OrderListItem target, View source) {
    this.target = target;

    target.tv_order_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_state, "field 'tv_order_pay_state'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.bt_order_details_left = Utils.findRequiredViewAsType(source, R.id.bt_order_details_left, "field 'bt_order_details_left'", TextView.class);
    target.bt_order_details_right = Utils.findRequiredViewAsType(source, R.id.bt_order_details_right, "field 'bt_order_details_right'", TextView.class);
    target.tv_driver_phone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tv_driver_phone'", TextView.class);
    target.iv_car_type = Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'iv_car_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListItem target = this.target;
    // A second unbind finds target null and fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is stopped by the check above.
    this.target = null;

    // After these assignments a bindData call on the item would throw NullPointerException, and
    // the item no longer holds the row's views.
    target.tv_order_pay_state = null;
    target.tv_order_money = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_car_name = null;
    target.tv_order_date = null;
    target.tv_start_time = null;
    target.bt_order_details_left = null;
    target.bt_order_details_right = null;
    target.tv_driver_phone = null;
    target.iv_car_type = null;
  }
}
