/*
 * Connects the view fields of a TripListItem to the views found under a given root view, and
 * releases them again. The constructor looks up each child by resource id and assigns it straight
 * into the target's fields, so those fields must be visible from this package. unbind later nulls
 * the same fields so the target stops holding the views. Construction comes first, and unbind may
 * run only once per instance, because it clears the stored target and throws if that is already
 * null.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class TripListItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private TripListItem target;

  /**
   * Runs on the UI thread. Every lookup is required, so a missing id, or a view of another class
   * under that id, throws IllegalStateException instead of leaving the field null.
   */
  @UiThread
  public TripListItem_ViewBinding(TripListItem target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message if this lookup fails.
    target.tv_trip_tiem = Utils.findRequiredViewAsType(source, R.id.tv_trip_tiem, "field 'tv_trip_tiem'", TextView.class);
    target.tv_trip_line = Utils.findRequiredViewAsType(source, R.id.tv_trip_line, "field 'tv_trip_line'", TextView.class);
    target.tv_cancel_trip = Utils.findRequiredViewAsType(source, R.id.tv_cancel_trip, "field 'tv_cancel_trip'", TextView.class);
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    target.tv_start_site_name = Utils.findRequiredViewAsType(source, R.id.tv_start_site_name, "field 'tv_start_site_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    // The start-site images are bound as three separate views (a FrameLayout, an ImageView and a
    // TextView), each under its own id.
    target.fl_start_site_images = Utils.findRequiredViewAsType(source, R.id.fl_start_site_images, "field 'fl_start_site_images'", FrameLayout.class);
    target.iv_start_site_image = Utils.findRequiredViewAsType(source, R.id.iv_start_site_image, "field 'iv_start_site_image'", ImageView.class);
    target.tv_start_site_iamge_number = Utils.findRequiredViewAsType(source, R.id.tv_start_site_iamge_number, "field 'tv_start_site_iamge_number'", TextView.class);
    target.tv_end_site_name = Utils.findRequiredViewAsType(source, R.id.tv_end_site_name, "field 'tv_end_site_name'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // Mirrors the three start-site image lookups for the end site.
    target.fl_end_site_images = Utils.findRequiredViewAsType(source, R.id.fl_end_site_images, "field 'fl_end_site_images'", FrameLayout.class);
    target.iv_end_site_image = Utils.findRequiredViewAsType(source, R.id.iv_end_site_image, "field 'iv_end_site_image'", ImageView.class);
    target.tv_end_site_iamge_number = Utils.findRequiredViewAsType(source, R.id.tv_end_site_iamge_number, "field 'tv_end_site_iamge_number'", TextView.class);
    // Each lookup asks for the class the field is declared with, so changing a view's type in the
    // layout means changing the matching field type as well.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.ll_call_driver = Utils.findRequiredViewAsType(source, R.id.ll_call_driver, "field 'll_call_driver'", LinearLayout.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    target.tv_trip_state = Utils.findRequiredViewAsType(source, R.id.tv_trip_state, "field 'tv_trip_state'", TextView.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_trip_tip = Utils.findRequiredViewAsType(source, R.id.tv_trip_tip, "field 'tv_trip_tip'", TextView.class);
    target.rl_alert = Utils.findRequiredViewAsType(source, R.id.rl_alert, "field 'rl_alert'", RelativeLayout.class);
    target.ll_call_police = Utils.findRequiredViewAsType(source, R.id.ll_call_police, "field 'll_call_police'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListItem target = this.target;
    // A second call after a successful unbind fails here, since the first call left this.target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding drops its reference to the item even
    // while the reset is running.
    this.target = null;

    // Nulls every field the constructor set, so the item keeps no reference to the views once
    // unbound.
    target.tv_trip_tiem = null;
    target.tv_trip_line = null;
    target.tv_cancel_trip = null;
    target.tv_order_detail = null;
    target.tv_start_site_name = null;
    target.tv_start_time = null;
    target.fl_start_site_images = null;
    target.iv_start_site_image = null;
    target.tv_start_site_iamge_number = null;
    target.tv_end_site_name = null;
    target.tv_end_time = null;
    target.fl_end_site_images = null;
    target.iv_end_site_image = null;
    target.tv_end_site_iamge_number = null;
    target.ll_info = null;
    target.tv_car_number = null;
    target.tv_car_type = null;
    target.ll_call_driver = null;
    target.tv_driver_name = null;
    target.tv_trip_state = null;
    target.ll_scan = null;
    target.ll_pay = null;
    target.tv_pay_title = null;
    target.tv_pay_time = null;
    target.tv_trip_tip = null;
    target.rl_alert = null;
    target.ll_call_police = null;
  }
}
