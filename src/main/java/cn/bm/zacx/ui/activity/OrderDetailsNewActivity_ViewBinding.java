/*
 * Binds the views of OrderDetailsNewActivity's layout to the activity's fields, wires six of them
 * to the activity's clickView method, and undoes both in unbind. The constructor looks up each
 * view by resource id under a root view, casts it to the field's type and stores it straight into
 * the target, so the activity's layout must already be in place when binding runs. The six
 * clickable views are also kept in this object's own fields. unbind clears the target's references
 * first and still needs those copies afterwards to detach the listeners. Binding is one-shot: once
 * unbind has run, the object cannot be used again.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private OrderDetailsNewActivity target;

  /**
   * This and the next five fields hold the views routed to clickView, one per view, kept only so
   * unbind can remove their click listeners.
   */
  private View titleLeftView;

  private View callDriverView;

  private View payView;

  private View buttonView;

  private View adButtonView;

  private View kjxfxView;

  /**
   * Convenience form that uses the window's decor view as the search root, so every id is looked
   * up across the whole activity window; the content view must already be set, or the required
   * lookups fail.
   */
  @UiThread
  public OrderDetailsNewActivity_ViewBinding(OrderDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Butter Knife's required-view helpers, which throw IllegalStateException
   * naming the field (the quoted text) if the id is absent from source or the view has another
   * type, so removing or retyping any of these ids in the layout fails binding at once instead of
   * leaving a null field.
   */
  @UiThread
  public OrderDetailsNewActivity_ViewBinding(final OrderDetailsNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the target field,
    // remembered in a field of this object, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'clickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores further clicks from any debounced view until the main
    // thread has handled the current one, so a double tap calls clickView once; all six views
    // share that one handler, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_ent_city = Utils.findRequiredViewAsType(source, R.id.tv_ent_city, "field 'tv_ent_city'", TextView.class);
    target.tv_start_site_name = Utils.findRequiredViewAsType(source, R.id.tv_start_site_name, "field 'tv_start_site_name'", TextView.class);
    target.tv_end_site_name = Utils.findRequiredViewAsType(source, R.id.tv_end_site_name, "field 'tv_end_site_name'", TextView.class);
    target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_driver, "field 'll_call_driver' and method 'clickView'");
    target.ll_call_driver = Utils.castView(view, R.id.ll_call_driver, "field 'll_call_driver'", LinearLayout.class);
    callDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_driver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'll_driver'", LinearLayout.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    target.tv_passenger_number = Utils.findRequiredViewAsType(source, R.id.tv_passenger_number, "field 'tv_passenger_number'", TextView.class);
    target.tv_order_insurance_money = Utils.findRequiredViewAsType(source, R.id.tv_order_insurance_money, "field 'tv_order_insurance_money'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.iv_pay_type = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'iv_pay_type'", ImageView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
    target.tv_money_title = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tv_money_title'", TextView.class);
    // line is bound as a plain View with no cast, so any view type is accepted for that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.ll_pay_money = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'll_pay_money'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'clickView'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'clickView'");
    target.tv_button = Utils.castView(view, R.id.tv_button, "field 'tv_button'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.tv_return_money = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tv_return_money'", TextView.class);
    target.tv_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ad, "field 'btn_ad' and method 'clickView'");
    target.btn_ad = Utils.castView(view, R.id.btn_ad, "field 'btn_ad'", FancyButton.class);
    adButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kjxfx, "field 'iv_kjxfx' and method 'clickView'");
    target.iv_kjxfx = Utils.castView(view, R.id.iv_kjxfx, "field 'iv_kjxfx'", ImageView.class);
    kjxfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  /**
   * Releases the activity's view references when the binding ends; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity no longer
    // references the view tree; activity code that runs after this sees null views.
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_order_no = null;
    target.tv_start_city = null;
    target.tv_start_time = null;
    target.tv_start_date = null;
    target.tv_ent_city = null;
    target.tv_start_site_name = null;
    target.tv_end_site_name = null;
    target.tv_car_info = null;
    target.ll_call_driver = null;
    target.ll_car = null;
    target.ll_driver = null;
    target.tv_driver_name = null;
    target.tv_order_time = null;
    target.recyclerView = null;
    target.tv_ticket_price = null;
    target.tv_passenger_number = null;
    target.tv_order_insurance_money = null;
    target.tv_coupon = null;
    target.iv_pay_type = null;
    target.tv_pay_type = null;
    target.tv_actual_payment = null;
    target.tv_money_title = null;
    target.line = null;
    target.ll_pay_type = null;
    target.ll_pay_money = null;
    target.ll_pay = null;
    target.tv_pay_title = null;
    target.tv_pay_time = null;
    target.tv_button = null;
    target.ll_return = null;
    target.tv_return_money = null;
    target.tv_service_charge = null;
    target.btn_ad = null;
    target.iv_kjxfx = null;

    // Listeners are detached through the copies kept here, since the target fields were just
    // nulled; this also drops each anonymous listener's reference back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    callDriverView.setOnClickListener(null);
    callDriverView = null;
    payView.setOnClickListener(null);
    payView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    adButtonView.setOnClickListener(null);
    adButtonView = null;
    kjxfxView.setOnClickListener(null);
    kjxfxView = null;
  }
}
