/*
 * Connects a MapMainFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id inside the source view and stores it in the
 * matching field of the fragment. For clickable views it also attaches a debounced listener that
 * forwards each click to the fragment's single onClickView handler. The clickable views are also
 * kept in this object's own fields so that unbind can detach those listeners. Construction needs
 * the layout to exist, and unbind may run only once per instance, after which the fragment's view
 * fields and these references are all null.
 */
package cn.bm.zacx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.flyco.tablayout.CommonTabLayout;

public class MapMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and cleared first in unbind, so a null value
   * marks this binding as already released.
   */
  private MapMainFragment target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * remove that listener; views bound without a listener have no field here.
   */
  private View queryTicketView;

  private View startCityView;

  private View endCityView;

  private View dateView;

  private View exchangeView;

  private View activityItemView;

  private View scanView;

  private View messageRightView;

  private View startView;

  private View endView;

  private View tipsView;

  private View redEnvelopesView;

  private View redEnvelopesCancelView;

  /**
   * Must run on the UI thread with source being the root of the fragment's inflated layout; a
   * required id that is absent, or present with an incompatible type, makes the lookup throw, so
   * construction fails instead of leaving a field null.
   */
  @UiThread
  public MapMainFragment_ViewBinding(final MapMainFragment target, View source) {
    this.target = target;

    View view;
    // Views that only need a reference use a single typed lookup; the quoted text names the field
    // and appears only in the error raised if the lookup fails.
    target.iv_map_center = Utils.findRequiredViewAsType(source, R.id.iv_map_center, "field 'iv_map_center'", ImageView.class);
    target.rl_shuttle_bus_layout = Utils.findRequiredViewAsType(source, R.id.rl_shuttle_bus_layout, "field 'rl_shuttle_bus_layout'", RelativeLayout.class);
    target.common_tablayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'common_tablayout'", CommonTabLayout.class);
    // Clickable views take two steps: an untyped required lookup whose error text names both the
    // field and the handler, then a cast to the field's type, so a type mismatch is reported
    // separately from a missing view.
    view = Utils.findRequiredView(source, R.id.bt_query_ticket, "field 'bt_query_ticket' and method 'onClickView'");
    target.bt_query_ticket = Utils.castView(view, R.id.bt_query_ticket, "field 'bt_query_ticket'", Button.class);
    // Kept here rather than read back from the fragment, because unbind nulls the fragment's
    // fields before it removes the listeners.
    queryTicketView = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All clickable views share this handler, which tells them apart by the id of the clicked
        // view it receives.
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_city, "field 'tv_start_city' and method 'onClickView'");
    target.tv_start_city = Utils.castView(view, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    startCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_city, "field 'tv_end_city' and method 'onClickView'");
    target.tv_end_city = Utils.castView(view, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    endCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickView'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Each lookup is independent, so their order does not change the result, but an exception on
    // one stops every later binding.
    target.tv_location_address = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tv_location_address'", TextView.class);
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'iv_exchange' and method 'onClickView'");
    target.iv_exchange = Utils.castView(view, R.id.iv_exchange, "field 'iv_exchange'", ImageView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_item, "field 'll_activity_item' and method 'onClickView'");
    target.ll_activity_item = Utils.castView(view, R.id.ll_activity_item, "field 'll_activity_item'", LinearLayout.class);
    activityItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClickView'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_right, "field 'iv_message_right' and method 'onClickView'");
    target.iv_message_right = Utils.castView(view, R.id.iv_message_right, "field 'iv_message_right'", ImageView.class);
    messageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'onClickView'");
    target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end, "field 'iv_end' and method 'onClickView'");
    target.iv_end = Utils.castView(view, R.id.iv_end, "field 'iv_end'", ImageView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'iv_tips' and method 'onClickView'");
    target.iv_tips = Utils.castView(view, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_envelopes, "field 'iv_red_envelopes' and method 'onClickView'");
    target.iv_red_envelopes = Utils.castView(view, R.id.iv_red_envelopes, "field 'iv_red_envelopes'", ImageView.class);
    redEnvelopesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.rl_tips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_red_envelopes_cancel, "field 'tv_red_envelopes_cancel' and method 'onClickView'");
    target.tv_red_envelopes_cancel = Utils.castView(view, R.id.tv_red_envelopes_cancel, "field 'tv_red_envelopes_cancel'", TextView.class);
    redEnvelopesCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.fl_red_envelopes_message = Utils.findRequiredViewAsType(source, R.id.fl_red_envelopes_message, "field 'fl_red_envelopes_message'", FrameLayout.class);
  }

  /**
   * Releases the fragment's views so they can be collected once the view hierarchy is gone; a
   * subclass overriding this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapMainFragment target = this.target;
    // A second call finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeat call is rejected even if a later step throws.
    this.target = null;

    // Each field the constructor assigned on the fragment is reset, including those of views that
    // got no listener.
    target.iv_map_center = null;
    target.rl_shuttle_bus_layout = null;
    target.common_tablayout = null;
    target.bt_query_ticket = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_date = null;
    target.tv_location_address = null;
    target.tv_activity_title = null;
    target.iv_exchange = null;
    target.ll_root = null;
    target.ll_activity_item = null;
    target.iv_scan = null;
    target.iv_message_right = null;
    target.iv_start = null;
    target.iv_end = null;
    target.iv_tips = null;
    target.iv_red_envelopes = null;
    target.rl_tips = null;
    target.tv_red_envelopes_cancel = null;
    target.fl_red_envelopes_message = null;

    // Each listener is detached before the reference is dropped, so the anonymous listener, which
    // holds the fragment, is no longer reachable from the view.
    queryTicketView.setOnClickListener(null);
    queryTicketView = null;
    startCityView.setOnClickListener(null);
    startCityView = null;
    endCityView.setOnClickListener(null);
    endCityView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    activityItemView.setOnClickListener(null);
    activityItemView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    messageRightView.setOnClickListener(null);
    messageRightView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    redEnvelopesView.setOnClickListener(null);
    redEnvelopesView = null;
    redEnvelopesCancelView.setOnClickListener(null);
    redEnvelopesCancelView = null;
  }
}
