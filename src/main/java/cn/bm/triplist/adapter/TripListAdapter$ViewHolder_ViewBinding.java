/*
 * Connects each field of a TripListAdapter.ViewHolder to its view in one trip-list item, and later
 * releases those references. The constructor looks up every id under the item's root view and
 * casts it to the field's type. unbind first clears its own holder reference and then nulls every
 * field. Because of that order, a second unbind call throws instead of running again.
 */
package cn.bm.triplist.adapter;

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

public class TripListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. The constructor sets it and unbind clears it, so null
   * here means the bindings have already been released.
   */
  private TripListAdapter.ViewHolder holder;

  /**
   * Runs on the UI thread with the holder and the item's root view. findRequiredViewAsType finds
   * each id under source and casts it to the given class. If a view is missing, it fails with an
   * IllegalStateException naming the quoted field, so a layout lacking any of these ids stops the
   * holder from being created.
   */
  @UiThread
  public TripListAdapter$ViewHolder_ViewBinding(TripListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Header row: the departure-time text, the route line and the two action texts (cancel and
    // order detail).
    holder.tv_trip_tiem = Utils.findRequiredViewAsType(source, R.id.tv_trip_tiem, "field 'tv_trip_tiem'", TextView.class);
    holder.tv_trip_line = Utils.findRequiredViewAsType(source, R.id.tv_trip_line, "field 'tv_trip_line'", TextView.class);
    holder.tv_cancel_trip = Utils.findRequiredViewAsType(source, R.id.tv_cancel_trip, "field 'tv_cancel_trip'", TextView.class);
    holder.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    // Boarding-site block: site name, time, a clickable image frame, a thumbnail and an
    // image-count text.
    holder.tv_start_site_name = Utils.findRequiredViewAsType(source, R.id.tv_start_site_name, "field 'tv_start_site_name'", TextView.class);
    holder.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    holder.fl_start_site_images = Utils.findRequiredViewAsType(source, R.id.fl_start_site_images, "field 'fl_start_site_images'", FrameLayout.class);
    holder.iv_start_site_image = Utils.findRequiredViewAsType(source, R.id.iv_start_site_image, "field 'iv_start_site_image'", ImageView.class);
    holder.tv_start_site_iamge_number = Utils.findRequiredViewAsType(source, R.id.tv_start_site_iamge_number, "field 'tv_start_site_iamge_number'", TextView.class);
    // Drop-off-site block, laid out the same way as the boarding-site block above.
    holder.tv_end_site_name = Utils.findRequiredViewAsType(source, R.id.tv_end_site_name, "field 'tv_end_site_name'", TextView.class);
    holder.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    holder.fl_end_site_images = Utils.findRequiredViewAsType(source, R.id.fl_end_site_images, "field 'fl_end_site_images'", FrameLayout.class);
    holder.iv_end_site_image = Utils.findRequiredViewAsType(source, R.id.iv_end_site_image, "field 'iv_end_site_image'", ImageView.class);
    holder.tv_end_site_iamge_number = Utils.findRequiredViewAsType(source, R.id.tv_end_site_iamge_number, "field 'tv_end_site_iamge_number'", TextView.class);
    // Driver and car information, then the state, scan, pay and alert areas. The adapter shows or
    // hides these according to each order's status.
    holder.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    holder.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    holder.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    holder.ll_call_driver = Utils.findRequiredViewAsType(source, R.id.ll_call_driver, "field 'll_call_driver'", LinearLayout.class);
    holder.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    holder.tv_trip_state = Utils.findRequiredViewAsType(source, R.id.tv_trip_state, "field 'tv_trip_state'", TextView.class);
    holder.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    holder.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    holder.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    holder.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    holder.tv_trip_tip = Utils.findRequiredViewAsType(source, R.id.tv_trip_tip, "field 'tv_trip_tip'", TextView.class);
    holder.rl_alert = Utils.findRequiredViewAsType(source, R.id.rl_alert, "field 'rl_alert'", RelativeLayout.class);
    holder.ll_call_police = Utils.findRequiredViewAsType(source, R.id.ll_call_police, "field 'll_call_police'", LinearLayout.class);
    holder.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    holder.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    holder.iv_trip_phone = Utils.findRequiredViewAsType(source, R.id.iv_trip_phone, "field 'iv_trip_phone'", ImageView.class);
    holder.ll_trip_tip = Utils.findRequiredViewAsType(source, R.id.ll_trip_tip, "field 'll_trip_tip'", LinearLayout.class);
    // Fast-pay summary views and the two containers that the adapter switches between the normal
    // layout and the fast-pay layout.
    holder.tv_fast_pay_tickets_num = Utils.findRequiredViewAsType(source, R.id.tv_fast_pay_tickets_num, "field 'tv_fast_pay_tickets_num'", TextView.class);
    holder.tv_fast_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_fast_pay_money, "field 'tv_fast_pay_money'", TextView.class);
    holder.ll_normal_layout = Utils.findRequiredViewAsType(source, R.id.ll_normal_layout, "field 'll_normal_layout'", LinearLayout.class);
    holder.ll_fast_pay_content = Utils.findRequiredViewAsType(source, R.id.ll_fast_pay_content, "field 'll_fast_pay_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListAdapter.ViewHolder holder = this.holder;
    // A null holder means unbind has already run, so a repeated call throws rather than silently
    // doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the check above catches any later call even if field clearing
    // is interrupted.
    this.holder = null;

    // Nulling every field drops the holder's links to the item's views, so they can no longer be
    // reached through the holder after release.
    holder.tv_trip_tiem = null;
    holder.tv_trip_line = null;
    holder.tv_cancel_trip = null;
    holder.tv_order_detail = null;
    holder.tv_start_site_name = null;
    holder.tv_start_time = null;
    holder.fl_start_site_images = null;
    holder.iv_start_site_image = null;
    holder.tv_start_site_iamge_number = null;
    holder.tv_end_site_name = null;
    holder.tv_end_time = null;
    holder.fl_end_site_images = null;
    holder.iv_end_site_image = null;
    holder.tv_end_site_iamge_number = null;
    holder.ll_info = null;
    holder.tv_car_number = null;
    holder.tv_car_type = null;
    holder.ll_call_driver = null;
    holder.tv_driver_name = null;
    holder.tv_trip_state = null;
    holder.ll_scan = null;
    holder.ll_pay = null;
    holder.tv_pay_title = null;
    holder.tv_pay_time = null;
    holder.tv_trip_tip = null;
    holder.rl_alert = null;
    holder.ll_call_police = null;
    holder.ll_car = null;
    holder.ll_top = null;
    holder.iv_trip_phone = null;
    holder.ll_trip_tip = null;
    holder.tv_fast_pay_tickets_num = null;
    holder.tv_fast_pay_money = null;
    holder.ll_normal_layout = null;
    holder.ll_fast_pay_content = null;
  }
}
