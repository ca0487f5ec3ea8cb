/*
 * Binds OrderPayActivity's layout views to the activity's fields by resource id and routes clicks
 * on six of them to the activity's OnClickView method. The constructor does all lookups and
 * listener setup at once, and unbind reverses it. The bound fields are usable only between the two
 * calls. unbind may run only once: the target reference is both the link to the activity and the
 * flag that the bindings are still live.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null here means the bindings
   * were already released.
   */
  private OrderPayActivity target;

  /**
   * These view* fields keep the six views that got click listeners, so unbind can detach the
   * listeners after the activity's own fields have been nulled.
   */
  private View viewTvPay;

  private View viewLlCoupon;

  private View viewLlWxpay;

  private View viewLlAlipay;

  private View viewRlWalletpay;

  private View viewTvVipTrips;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // With no source given, lookups search the whole window's decor view, so every id below must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType fails with an exception if the id is absent or the view
    // is not of the given class. The quoted description is used only in that error message.
    target.cb_wx_pay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cb_wx_pay'", CheckBox.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
    target.cb_wallet_pay = Utils.findRequiredViewAsType(source, R.id.cb_wallet_pay, "field 'cb_wallet_pay'", CheckBox.class);
    // Clickable views take two steps, find then cast, because the same View is needed both for the
    // typed field and for the listener and the view* reference.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'OnClickView'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // second click arriving before the first one's re-enable post runs is dropped, even on a
    // different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_insurance_money = Utils.findRequiredViewAsType(source, R.id.tv_insurance_money, "field 'tv_insurance_money'", TextView.class);
    // All six clickable views call the same target.OnClickView, so that method has to tell them
    // apart by v.getId(). A new clickable id needs a matching case there.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'OnClickView'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'll_wxpay' and method 'OnClickView'");
    target.ll_wxpay = Utils.castView(view, R.id.ll_wxpay, "field 'll_wxpay'", LinearLayout.class);
    viewLlWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'OnClickView'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_walletpay, "field 'rl_walletpay' and method 'OnClickView'");
    target.rl_walletpay = Utils.castView(view, R.id.rl_walletpay, "field 'rl_walletpay'", RelativeLayout.class);
    viewRlWalletpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_wallet_money = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tv_wallet_money'", TextView.class);
    target.tv_coupon_useable = Utils.findRequiredViewAsType(source, R.id.tv_coupon_useable, "field 'tv_coupon_useable'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    target.tv_ticket_number = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tv_ticket_number'", TextView.class);
    target.tv_service_number = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tv_service_number'", TextView.class);
    target.tv_insurance_number = Utils.findRequiredViewAsType(source, R.id.tv_insurance_number, "field 'tv_insurance_number'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.ll_insurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'll_insurance'", LinearLayout.class);
    target.ll_up_total = Utils.findRequiredViewAsType(source, R.id.ll_up_total, "field 'll_up_total'", LinearLayout.class);
    target.ll_points = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'll_points'", LinearLayout.class);
    target.tv_order_price_title = Utils.findRequiredViewAsType(source, R.id.tv_order_price_title, "field 'tv_order_price_title'", TextView.class);
    target.tv_vip_old_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_old_price, "field 'tv_vip_old_price'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    // tv_vip_trips is bound like tv_pay: a typed field, a stored reference and a debounced
    // listener that forwards to OnClickView.
    view = Utils.findRequiredView(source, R.id.tv_vip_trips, "field 'tv_vip_trips' and method 'OnClickView'");
    target.tv_vip_trips = Utils.castView(view, R.id.tv_vip_trips, "field 'tv_vip_trips'", TextView.class);
    viewTvVipTrips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.cb_vip = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cb_vip'", CheckBox.class);
    target.rl_vip_top = Utils.findRequiredViewAsType(source, R.id.rl_vip_top, "field 'rl_vip_top'", RelativeLayout.class);
    target.rl_vip_root = Utils.findRequiredViewAsType(source, R.id.rl_vip_root, "field 'rl_vip_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled view* fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if a later step throws, the binding
    // counts as released.
    this.target = null;

    // Nulling the activity's fields makes any later access to them fail visibly with a
    // NullPointerException instead of touching detached views.
    target.cb_wx_pay = null;
    target.cb_ali_pay = null;
    target.cb_wallet_pay = null;
    target.tv_pay = null;
    target.tv_line = null;
    target.tv_start_time = null;
    target.tv_order_money = null;
    target.tv_insurance_money = null;
    target.ll_coupon = null;
    target.ll_wxpay = null;
    target.ll_alipay = null;
    target.rl_walletpay = null;
    target.tv_coupon = null;
    target.tv_all_money = null;
    target.tv_service_money = null;
    target.tv_integral = null;
    target.tv_wallet_money = null;
    target.tv_coupon_useable = null;
    target.tv_ticket_price = null;
    target.tv_ticket_number = null;
    target.tv_service_number = null;
    target.tv_insurance_number = null;
    target.ll_service = null;
    target.ll_insurance = null;
    target.ll_up_total = null;
    target.ll_points = null;
    target.tv_order_price_title = null;
    target.tv_vip_old_price = null;
    target.tv_vip_price = null;
    target.tv_vip_trips = null;
    target.cb_vip = null;
    target.rl_vip_top = null;
    target.rl_vip_root = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from holding the activity alive.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlWxpay.setOnClickListener(null);
    viewLlWxpay = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewRlWalletpay.setOnClickListener(null);
    viewRlWalletpay = null;
    viewTvVipTrips.setOnClickListener(null);
    viewTvVipTrips = null;
  }
}
