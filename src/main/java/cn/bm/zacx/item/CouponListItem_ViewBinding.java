/*
 * Connects a CouponListItem to its row view: the constructor finds each of the seven views in
 * source by id and stores it in the matching field, and unbind clears those fields and its own
 * reference. The fields must be bound before bindData uses them, and unbind can run only once.
 */
package cn.bm.zacx.item;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class CouponListItem_ViewBinding implements Unbinder {
  private CouponListItem target;

  @UiThread
  public CouponListItem_ViewBinding(CouponListItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent from source or the
    // view has another type; the quoted field name is what that message reports.
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
    target.tv_coupon_rule = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rule, "field 'tv_coupon_rule'", TextView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    target.tv_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tv_coupon_time'", TextView.class);
    target.tv_useable = Utils.findRequiredViewAsType(source, R.id.tv_useable, "field 'tv_useable'", TextView.class);
    target.iv_coupon_bg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bg, "field 'iv_coupon_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListItem target = this.target;
    // A second call finds target already null and throws, so callers must call unbind exactly
    // once.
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
