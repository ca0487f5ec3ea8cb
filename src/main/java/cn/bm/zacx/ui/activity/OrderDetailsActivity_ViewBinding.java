/*
 * Binds the order details screen's views to an OrderDetailsActivity. The constructor looks up each
 * view by id under a root view, checks its type, and stores it in the matching field of the
 * activity. Five of those views also get click listeners, and each listener passes the clicked
 * view to target.onClickView. The binding keeps its own references to those five views so that
 * unbind can detach their listeners. unbind clears every field it set and may be called only once
 * per instance.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

/**
 * 订单详情
 */

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It stays non-null while the bindings are active, and
   * unbind sets it to null so a repeated call can be detected.
   */
  private OrderDetailsActivity target;

  /**
   * This field and the four after it hold the clickable views, so unbind can remove their
   * listeners even after the activity's fields have been nulled.
   */
  private View viewTitleLeft;

  private View viewOrderDetailed;

  private View viewDetailsLeft;

  private View viewDetailsRight;

  private View viewDismiss;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the uncast view is also kept for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClickView once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler with the clicked view, so onClickView must tell
        // the click sources apart, for example by the view's id.
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_order_start_time = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tv_order_start_time'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_meet_address = Utils.findRequiredViewAsType(source, R.id.tv_meet_address, "field 'tv_meet_address'", TextView.class);
    target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_bottom_item = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item, "field 'll_bottom_item'", LinearLayout.class);
    // Same pattern as the title icon: the view is stored both as a field of the activity and in
    // viewOrderDetailed for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_order_detailed, "field 'll_order_detailed' and method 'onClickView'");
    target.ll_order_detailed = Utils.castView(view, R.id.ll_order_detailed, "field 'll_order_detailed'", LinearLayout.class);
    viewOrderDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_order_details_left, "field 'bt_order_details_left' and method 'onClickView'");
    target.bt_order_details_left = Utils.castView(view, R.id.bt_order_details_left, "field 'bt_order_details_left'", Button.class);
    viewDetailsLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_details_right, "field 'bt_order_details_right' and method 'onClickView'");
    target.bt_order_details_right = Utils.castView(view, R.id.bt_order_details_right, "field 'bt_order_details_right'", Button.class);
    viewDetailsRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_pay_detail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'll_pay_detail'", LinearLayout.class);
    target.ll_meet_send = Utils.findRequiredViewAsType(source, R.id.ll_meet_send, "field 'll_meet_send'", LinearLayout.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_order_insurance_money = Utils.findRequiredViewAsType(source, R.id.tv_order_insurance_money, "field 'tv_order_insurance_money'", TextView.class);
    target.tv_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
    // This view is stored as a plain View with no cast, so any view class in the layout satisfies
    // this field.
    view = Utils.findRequiredView(source, R.id.view_dismiss, "field 'view_dismiss' and method 'onClickView'");
    target.view_dismiss = view;
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * The steps run in a set order. First the guard is checked and target is cleared, then the
   * activity's view fields are nulled, and last the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call, or a call on an already cleared binding, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_order_no = null;
    target.tv_order_start_time = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_meet_address = null;
    target.tv_car_info = null;
    target.tv_all_money = null;
    target.recyclerView = null;
    target.ll_bottom_item = null;
    target.ll_order_detailed = null;
    target.ll_root = null;
    target.bt_order_details_left = null;
    target.bt_order_details_right = null;
    target.ll_pay_detail = null;
    target.ll_meet_send = null;
    target.tv_order_money = null;
    target.tv_order_insurance_money = null;
    target.tv_service_charge = null;
    target.tv_integral = null;
    target.tv_coupon = null;
    target.tv_count_down = null;
    target.iv_detail = null;
    target.view_dismiss = null;

    // Each anonymous listener captures the final target parameter. Setting the listener to null
    // stops a view that outlives this binding from still holding the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewOrderDetailed.setOnClickListener(null);
    viewOrderDetailed = null;
    viewDetailsLeft.setOnClickListener(null);
    viewDetailsLeft = null;
    viewDetailsRight.setOnClickListener(null);
    viewDetailsRight = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
