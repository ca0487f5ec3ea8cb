/*
 * Binds OrderPaySuccessActivity's six annotated fields to views by resource id. Taps on the
 * continue button, the check-order button and the ad image are routed to the activity's
 * onClickView. unbind nulls those fields and detaches the three listeners, and it may be called
 * only once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OrderPaySuccessActivity_ViewBinding implements Unbinder {
  private OrderPaySuccessActivity target;

  /**
   * The three views that got listeners are kept here, so unbind can clear the listeners after the
   * activity's fields are nulled.
   */
  private View viewTvContinue;

  private View viewTvCheckOrder;

  private View viewIvAd;

  @UiThread
  public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
    // The decor view is the search root, so every id must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaySuccessActivity_ViewBinding(final OrderPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    // Each clickable view is found once, cast for the field and stored, so one View serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'onClickView'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    viewTvContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'tv_check_order' and method 'onClickView'");
    target.tv_check_order = Utils.castView(view, R.id.tv_check_order, "field 'tv_check_order'", TextView.class);
    viewTvCheckOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onClickView'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    viewIvAd = view;
    // All three listeners forward to one method, which switches on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaySuccessActivity target = this.target;
    // A repeated unbind throws instead of failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_money = null;
    target.tv_continue = null;
    target.tv_check_order = null;
    target.tv_line = null;
    target.tv_start_time = null;
    target.iv_ad = null;

    viewTvContinue.setOnClickListener(null);
    viewTvContinue = null;
    viewTvCheckOrder.setOnClickListener(null);
    viewTvCheckOrder = null;
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
  }
}
