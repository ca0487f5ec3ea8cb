/*
 * Wires CarLocationActivity to its layout. The constructor looks up every required view under a
 * root, stores each one in the activity's fields, and attaches a click listener to six of them
 * that forwards to the activity's onClickView. Those six views are also kept in private fields of
 * this binder, because unbind nulls the activity's fields first and still needs the views to
 * detach the listeners. The call order is: construct once after the layout is set, then unbind
 * exactly once; a second unbind throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.amap.api.maps.MapView;

public class CarLocationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CarLocationActivity target;

  /**
   * The click-bound views are held here as plain View references, separate from the activity's
   * typed fields, so unbind can still reach them to clear listeners after those fields are nulled.
   */
  private View ivTitleLeftView;

  private View ivLocationView;

  private View ivRefreshView;

  private View ivInspectTicketView;

  private View flSiteImagesView;

  private View llCallDriverView;

  /**
   * Uses the window's decor view as the search root, so it only succeeds once the activity's
   * content view has been set; otherwise the first required lookup throws.
   */
  @UiThread
  public CarLocationActivity_ViewBinding(CarLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLocationActivity_ViewBinding(final CarLocationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message, when the id is absent under
    // source or the view is not a RelativeLayout.
    target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", RelativeLayout.class);
    // For views that also get a click handler, the raw View is found first so it can be both cast
    // into the typed field and saved for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener ignores a click while an earlier one is still waiting to be
    // re-enabled on the main thread. That flag is shared by all such listeners, so
    // near-simultaneous taps on two of these views call onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click-bound view funnels into this same method, so the activity must tell them
        // apart by v.getId().
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onClickView'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClickView'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inspect_ticket, "field 'iv_inspect_ticket' and method 'onClickView'");
    target.iv_inspect_ticket = Utils.castView(view, R.id.iv_inspect_ticket, "field 'iv_inspect_ticket'", ImageView.class);
    ivInspectTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These views are only stored; they get no listener here, so clicks on them never reach
    // onClickView through this binder.
    target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_start_address_name = Utils.findRequiredViewAsType(source, R.id.tv_start_address_name, "field 'tv_start_address_name'", TextView.class);
    target.tv_end_address_name = Utils.findRequiredViewAsType(source, R.id.tv_end_address_name, "field 'tv_end_address_name'", TextView.class);
    target.ll_site_info = Utils.findRequiredViewAsType(source, R.id.ll_site_info, "field 'll_site_info'", LinearLayout.class);
    target.iv_site_icon = Utils.findRequiredViewAsType(source, R.id.iv_site_icon, "field 'iv_site_icon'", ImageView.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.tv_site_address = Utils.findRequiredViewAsType(source, R.id.tv_site_address, "field 'tv_site_address'", TextView.class);
    target.ll_start_site_info = Utils.findRequiredViewAsType(source, R.id.ll_start_site_info, "field 'll_start_site_info'", LinearLayout.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.ll_end_site_info = Utils.findRequiredViewAsType(source, R.id.ll_end_site_info, "field 'll_end_site_info'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // The listener goes on this FrameLayout; iv_site_image and tv_site_iamge_number, bound next,
    // get none.
    view = Utils.findRequiredView(source, R.id.fl_site_images, "field 'fl_site_images' and method 'onClickView'");
    target.fl_site_images = Utils.castView(view, R.id.fl_site_images, "field 'fl_site_images'", FrameLayout.class);
    flSiteImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_site_image = Utils.findRequiredViewAsType(source, R.id.iv_site_image, "field 'iv_site_image'", ImageView.class);
    target.tv_site_iamge_number = Utils.findRequiredViewAsType(source, R.id.tv_site_iamge_number, "field 'tv_site_iamge_number'", TextView.class);
    target.tv_site_tips = Utils.findRequiredViewAsType(source, R.id.tv_site_tips, "field 'tv_site_tips'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.ll_to_end_time = Utils.findRequiredViewAsType(source, R.id.ll_to_end_time, "field 'll_to_end_time'", LinearLayout.class);
    target.tv_to_end_time = Utils.findRequiredViewAsType(source, R.id.tv_to_end_time, "field 'tv_to_end_time'", TextView.class);
    target.tv_to_end_distance = Utils.findRequiredViewAsType(source, R.id.tv_to_end_distance, "field 'tv_to_end_distance'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_driver, "field 'll_call_driver' and method 'onClickView'");
    target.ll_call_driver = Utils.castView(view, R.id.ll_call_driver, "field 'll_call_driver'", LinearLayout.class);
    llCallDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    target.tv_trip_state = Utils.findRequiredViewAsType(source, R.id.tv_trip_state, "field 'tv_trip_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLocationActivity target = this.target;
    // Any unbind after the first fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, so a later use of
    // them fails with a NullPointerException instead of touching detached views.
    target.header_bar = null;
    target.iv_title_left = null;
    target.tv_header = null;
    target.mapView = null;
    target.iv_location = null;
    target.iv_refresh = null;
    target.iv_inspect_ticket = null;
    target.ll_order_info = null;
    target.tv_start_time = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_start_address_name = null;
    target.tv_end_address_name = null;
    target.ll_site_info = null;
    target.iv_site_icon = null;
    target.tv_site_name = null;
    target.tv_site_address = null;
    target.ll_start_site_info = null;
    target.tv_distance = null;
    target.ll_end_site_info = null;
    target.tv_end_time = null;
    target.fl_site_images = null;
    target.iv_site_image = null;
    target.tv_site_iamge_number = null;
    target.tv_site_tips = null;
    target.ll_info = null;
    target.ll_to_end_time = null;
    target.tv_to_end_time = null;
    target.tv_to_end_distance = null;
    target.tv_car_number = null;
    target.tv_car_type = null;
    target.ll_call_driver = null;
    target.tv_driver_name = null;
    target.tv_trip_state = null;

    // Clearing each listener removes the anonymous listener, which holds the activity, from the
    // view; then the binder's own reference is dropped.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivInspectTicketView.setOnClickListener(null);
    ivInspectTicketView = null;
    flSiteImagesView.setOnClickListener(null);
    flSiteImagesView = null;
    llCallDriverView.setOnClickListener(null);
    llCallDriverView = null;
  }
}
