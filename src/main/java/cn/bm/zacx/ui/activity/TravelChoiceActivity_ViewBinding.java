/*
 * Wires the views of a TravelChoiceActivity layout into the activity's fields and sends clicks on
 * eleven of them to the activity's onclickView method. unbind undoes both. The constructor looks
 * up each view by resource id under one root view and casts it to the field's type. For each
 * clickable view it also keeps the raw view in a private field of this class and attaches a
 * debouncing click listener. unbind may run only once after construction: it clears the activity's
 * fields first, then uses the kept views to remove the listeners.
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

/**
 * Implements Unbinder so the activity can drop its view references and click listeners through
 * unbind when its views go away.
 */
public class TravelChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value marks the bindings as already
   * cleared.
   */
  private TravelChoiceActivity target;

  /**
   * This field and the ten like it below keep each clickable view apart from the activity's field.
   * unbind nulls the activity's fields before it removes listeners, so it reaches the views
   * through these fields instead.
   */
  private View circlBackView;

  private View zoomMapView;

  private View myLocationView;

  private View startCityView;

  private View endCityView;

  private View startView;

  private View startSiteImagesView;

  private View endView;

  private View endSiteImagesView;

  private View ticketView;

  private View confirmView;

  @UiThread
  public TravelChoiceActivity_ViewBinding(TravelChoiceActivity target) {
    // Searches the whole window's decor view, so every id below must exist somewhere in the
    // activity's window. Constructing this before the activity's content view is set makes the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelChoiceActivity_ViewBinding(final TravelChoiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. It holds the untyped view between the lookup, the
    // cast and the listener setup.
    View view;
    // Finds the view and casts it to the field's type in one call. If the id is missing or the
    // type is wrong, ButterKnife throws an IllegalStateException, and the quoted description names
    // the field in that message.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_top_title = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rl_top_title'", RelativeLayout.class);
    target.mapView_start = Utils.findRequiredViewAsType(source, R.id.mapView_start, "field 'mapView_start'", MapView.class);
    target.mapView_end = Utils.findRequiredViewAsType(source, R.id.mapView_end, "field 'mapView_end'", MapView.class);
    // Clickable views take two steps. They are found untyped first so the plain View can be stored
    // and given a listener, and only then cast for the activity's field. The description names
    // both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.iv_circl_back, "field 'iv_circl_back' and method 'onclickView'");
    target.iv_circl_back = Utils.castView(view, R.id.iv_circl_back, "field 'iv_circl_back'", ImageView.class);
    circlBackView = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the previous one, so a quick double tap reaches onclickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the clicked view. The
        // activity must tell the views apart by id. The listener captures target, so it keeps the
        // activity reachable for as long as the view holds it.
        target.onclickView(v);
      }
    });
    target.iv_center_point = Utils.findRequiredViewAsType(source, R.id.iv_center_point, "field 'iv_center_point'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zoom_map, "field 'iv_zoom_map' and method 'onclickView'");
    target.iv_zoom_map = Utils.castView(view, R.id.iv_zoom_map, "field 'iv_zoom_map'", ImageView.class);
    zoomMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'iv_my_location' and method 'onclickView'");
    target.iv_my_location = Utils.castView(view, R.id.iv_my_location, "field 'iv_my_location'", ImageView.class);
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    // Display-only view: it gets a field but no listener.
    target.tv_marker_title = Utils.findRequiredViewAsType(source, R.id.tv_marker_title, "field 'tv_marker_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_city, "field 'tv_start_city' and method 'onclickView'");
    target.tv_start_city = Utils.castView(view, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    startCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_city, "field 'tv_end_city' and method 'onclickView'");
    target.tv_end_city = Utils.castView(view, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    endCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    // The whole start row is the click target. The icon, name, number and time views bound right
    // after it are display-only.
    view = Utils.findRequiredView(source, R.id.rl_start, "field 'rl_start' and method 'onclickView'");
    target.rl_start = Utils.castView(view, R.id.rl_start, "field 'rl_start'", RelativeLayout.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.tv_start_address_name = Utils.findRequiredViewAsType(source, R.id.tv_start_address_name, "field 'tv_start_address_name'", TextView.class);
    target.tv_start_address_number = Utils.findRequiredViewAsType(source, R.id.tv_start_address_number, "field 'tv_start_address_number'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.ll_start_time = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    // The image container, not the image or its count text, receives clicks for the start site
    // pictures.
    view = Utils.findRequiredView(source, R.id.fl_start_site_images, "field 'fl_start_site_images' and method 'onclickView'");
    target.fl_start_site_images = Utils.castView(view, R.id.fl_start_site_images, "field 'fl_start_site_images'", FrameLayout.class);
    startSiteImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.iv_start_site_image = Utils.findRequiredViewAsType(source, R.id.iv_start_site_image, "field 'iv_start_site_image'", ImageView.class);
    target.tv_start_site_iamge_number = Utils.findRequiredViewAsType(source, R.id.tv_start_site_iamge_number, "field 'tv_start_site_iamge_number'", TextView.class);
    // Mirrors the start row binding for the end row. It has the same split between a clickable
    // container and display-only children.
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'rl_end' and method 'onclickView'");
    target.rl_end = Utils.castView(view, R.id.rl_end, "field 'rl_end'", RelativeLayout.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ImageView.class);
    target.tv_end_address_name = Utils.findRequiredViewAsType(source, R.id.tv_end_address_name, "field 'tv_end_address_name'", TextView.class);
    target.tv_end_address_number = Utils.findRequiredViewAsType(source, R.id.tv_end_address_number, "field 'tv_end_address_number'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_end_site_images, "field 'fl_end_site_images' and method 'onclickView'");
    target.fl_end_site_images = Utils.castView(view, R.id.fl_end_site_images, "field 'fl_end_site_images'", FrameLayout.class);
    endSiteImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.iv_end_site_image = Utils.findRequiredViewAsType(source, R.id.iv_end_site_image, "field 'iv_end_site_image'", ImageView.class);
    target.tv_end_site_iamge_number = Utils.findRequiredViewAsType(source, R.id.tv_end_site_iamge_number, "field 'tv_end_site_iamge_number'", TextView.class);
    // The ticket row is clickable. The date, status, set-out time, price and no-ticket views
    // inside the ticket area get fields only.
    view = Utils.findRequiredView(source, R.id.rl_ticket, "field 'rl_ticket' and method 'onclickView'");
    target.rl_ticket = Utils.castView(view, R.id.rl_ticket, "field 'rl_ticket'", RelativeLayout.class);
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    target.ll_ticket_choose = Utils.findRequiredViewAsType(source, R.id.ll_ticket_choose, "field 'll_ticket_choose'", LinearLayout.class);
    target.tv_ticket_date = Utils.findRequiredViewAsType(source, R.id.tv_ticket_date, "field 'tv_ticket_date'", TextView.class);
    target.tv_ticket_status = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tv_ticket_status'", TextView.class);
    target.tv_set_out_time = Utils.findRequiredViewAsType(source, R.id.tv_set_out_time, "field 'tv_set_out_time'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    target.tv_no_ticket = Utils.findRequiredViewAsType(source, R.id.tv_no_ticket, "field 'tv_no_ticket'", TextView.class);
    // The confirm button is the last clickable binding. It too routes to onclickView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onclickView'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work means a repeat call fails at the check above and never
    // touches the nulled view fields.
    this.target = null;

    // Nulling every bound field stops the activity from holding the view hierarchy after unbind.
    target.rl_top = null;
    target.rl_top_title = null;
    target.mapView_start = null;
    target.mapView_end = null;
    target.iv_circl_back = null;
    target.iv_center_point = null;
    target.iv_zoom_map = null;
    target.iv_my_location = null;
    target.tv_marker_title = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.rl_start = null;
    target.iv_start = null;
    target.tv_start_address_name = null;
    target.tv_start_address_number = null;
    target.tv_start_time = null;
    target.ll_start_time = null;
    target.fl_start_site_images = null;
    target.iv_start_site_image = null;
    target.tv_start_site_iamge_number = null;
    target.rl_end = null;
    target.iv_end = null;
    target.tv_end_address_name = null;
    target.tv_end_address_number = null;
    target.tv_end_time = null;
    target.ll_end_time = null;
    target.fl_end_site_images = null;
    target.iv_end_site_image = null;
    target.tv_end_site_iamge_number = null;
    target.rl_ticket = null;
    target.ll_ticket_choose = null;
    target.tv_ticket_date = null;
    target.tv_ticket_status = null;
    target.tv_set_out_time = null;
    target.tv_ticket_price = null;
    target.tv_no_ticket = null;
    target.tv_confirm = null;

    // Removing each listener breaks the view-to-activity reference the anonymous listener holds
    // through target. The kept view is then nulled so this binding lets go of it too.
    circlBackView.setOnClickListener(null);
    circlBackView = null;
    zoomMapView.setOnClickListener(null);
    zoomMapView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    startCityView.setOnClickListener(null);
    startCityView = null;
    endCityView.setOnClickListener(null);
    endCityView = null;
    startView.setOnClickListener(null);
    startView = null;
    startSiteImagesView.setOnClickListener(null);
    startSiteImagesView = null;
    endView.setOnClickListener(null);
    endView = null;
    endSiteImagesView.setOnClickListener(null);
    endSiteImagesView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;
    // The confirm listener is the last of the eleven to be removed. After this, no view bound here
    // still refers to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
