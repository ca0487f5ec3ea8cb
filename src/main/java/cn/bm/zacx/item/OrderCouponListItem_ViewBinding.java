/*
 * Resolves the seven views an OrderCouponListItem needs from the inflated card and stores them in
 * its fields; unbind drops the target and nulls each field. The card is usable only between those
 * two calls. unbind is allowed once, which the null-target check enforces.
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

public class OrderCouponListItem_ViewBinding implements Unbinder {
  private OrderCouponListItem target;

  @UiThread
  public OrderCouponListItem_ViewBinding(OrderCouponListItem target, View source) {
    this.target = target;

    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
    target.tv_coupon_rule = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rule, "field 'tv_coupon_rule'", TextView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    target.tv_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tv_coupon_time'", TextView.class);
    target.tv_useable = Utils.findRequiredViewAsType(source, R.id.tv_useable, "field 'tv_useable'", TextView.class);
    // iv_coupon_bg is the only ImageView here, and it receives the usable or pink background
    // drawable during bindData.
    target.iv_coupon_bg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bg, "field 'iv_coupon_bg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy keeps access to the item after this.target is cleared, and clearing it marks
    // the binding as released.
    OrderCouponListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon_name = null;
    target.tv_coupon_type = null;
    target.tv_coupon_rule = null;
    target.tv_coupon_money = null;
    target.tv_coupon_time = null;
    target.tv_useable = null;
    target.iv_coupon_bg = null;
  }
}
