/*
 * Wires a BusClassSelectActivity to its layout. The constructor looks up each view by resource id,
 * casts it to the declared type and stores it in the activity's matching field. For fourteen
 * clickable views it also attaches a debounced listener: thirteen forward the clicked view to
 * onClickView(View), and the btn_make_sure listener calls onClick() with no argument. The
 * clickable views are also kept here so that unbind() can later detach their listeners and null
 * every field it set, after which this object is spent.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;
import cn.bm.zacx.view.StickyScrollView;

import com.zhy.autolayout.AutoRelativeLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class BusClassSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which tests it to reject a second call, so it also
   * serves as the bound/unbound flag.
   */
  private BusClassSelectActivity target;
  /**
   * Each of these fourteen fields holds one view that received a click listener. unbind() nulls
   * the activity's fields before it detaches listeners, so it reads the views from here instead.
   */
  private View headerBarView;
  private View titleLeftView;
  private View preDayView;
  private View afterDayView;
  private View calendarView;
  private View viewTomorrowView;
  private View viewBackView;
  private View switchView;
  private View sortView;
  private View timeView;
  private View filterView;
  private View bottomPriceView;
  private View mapView;
  private View makeSureView;

  @UiThread
  public BusClassSelectActivity_ViewBinding(BusClassSelectActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusClassSelectActivity_ViewBinding(BusClassSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, e.g. a layout without
    // R.id.header_bar fails here with a message naming 'header_bar' and 'onClickView'.
    view = Utils.findRequiredView(source, R.id.header_bar, "field 'header_bar' and method 'onClickView'");
    // castView throws if the found view is not an AutoRelativeLayout, so the layout and the field
    // type must agree.
    target.header_bar = Utils.castView(view, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
    // Kept so unbind() can remove the listener that is set just below.
    headerBarView = view;
    // The debouncing listener drops any click that arrives before its posted re-enable runs on the
    // main thread, so a quick double tap reaches onClickView once. The flag is shared, so a tap on
    // another debounced view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so one handler serves all thirteen views that use
        // it.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without a handler are only assigned: no listener is set and no reference is kept here,
    // so unbind() just nulls the activity field.
    view = Utils.findRequiredView(source, R.id.tv_header_start_city, "field 'tv_header_start_city'");
    target.tv_header_start_city = Utils.castView(view, R.id.tv_header_start_city, "field 'tv_header_start_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_end_city, "field 'tv_header_end_city'");
    target.tv_header_end_city = Utils.castView(view, R.id.tv_header_end_city, "field 'tv_header_end_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre_day, "field 'tv_pre_day' and method 'onClickView'");
    target.tv_pre_day = Utils.castView(view, R.id.tv_pre_day, "field 'tv_pre_day'", TextView.class);
    preDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_day, "field 'tv_after_day' and method 'onClickView'");
    target.tv_after_day = Utils.castView(view, R.id.tv_after_day, "field 'tv_after_day'", TextView.class);
    afterDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar' and method 'onClickView'");
    target.rl_calendar = Utils.castView(view, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'iv_time'");
    target.iv_time = Utils.castView(view, R.id.iv_time, "field 'iv_time'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_b_time, "field 'tv_b_time'");
    target.tv_b_time = Utils.castView(view, R.id.tv_b_time, "field 'tv_b_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_filfter, "field 'iv_filfter'");
    target.iv_filfter = Utils.castView(view, R.id.iv_filfter, "field 'iv_filfter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_b_filfter, "field 'tv_b_filfter'");
    target.tv_b_filfter = Utils.castView(view, R.id.tv_b_filfter, "field 'tv_b_filfter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'iv_sort'");
    target.iv_sort = Utils.castView(view, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_b_sort, "field 'tv_b_sort'");
    target.tv_b_sort = Utils.castView(view, R.id.tv_b_sort, "field 'tv_b_sort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_tomorrow, "field 'tv_view_tomorrow' and method 'onClickView'");
    target.tv_view_tomorrow = Utils.castView(view, R.id.tv_view_tomorrow, "field 'tv_view_tomorrow'", TextView.class);
    viewTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_back, "field 'tv_view_back' and method 'onClickView'");
    target.tv_view_back = Utils.castView(view, R.id.tv_view_back, "field 'tv_view_back'", TextView.class);
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used where this class
    // needs no reference to the view afterwards.
    target.iv_empty_head = Utils.findRequiredViewAsType(source, R.id.iv_empty_head, "field 'iv_empty_head'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_bottom_bar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_c_time, "field 'tv_c_time'");
    target.tv_c_time = Utils.castView(view, R.id.tv_c_time, "field 'tv_c_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClickView'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onClickView'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClickView'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filfter, "field 'll_filfter' and method 'onClickView'");
    target.ll_filfter = Utils.castView(view, R.id.ll_filfter, "field 'll_filfter'", LinearLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_price, "field 'rl_bottom_price' and method 'onClickView'");
    target.rl_bottom_price = Utils.castView(view, R.id.rl_bottom_price, "field 'rl_bottom_price'", RelativeLayout.class);
    bottomPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
    target.rvSelectClass = Utils.findRequiredViewAsType(source, R.id.rv_select_class, "field 'rvSelectClass'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onClickView'");
    target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rvStart = Utils.findRequiredViewAsType(source, R.id.rv_start, "field 'rvStart'", RecyclerView.class);
    target.rvEnd = Utils.findRequiredViewAsType(source, R.id.rv_end, "field 'rvEnd'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // This button's handler is onClick(), unlike the others, so its listener drops the view
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_make_sure, "field 'btnMakeSure' and method 'onClick'");
    target.btnMakeSure = Utils.castView(view, R.id.btn_make_sure, "field 'btnMakeSure'", FancyButton.class);
    makeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rcRoot = Utils.findRequiredViewAsType(source, R.id.rc_root, "field 'rcRoot'", StickyScrollView.class);
    target.rlBottomTotalPrice = Utils.findRequiredViewAsType(source, R.id.rl_bottom_total_price, "field 'rlBottomTotalPrice'", RelativeLayout.class);
  }

  /**
   * Clears the activity's view fields first, then detaches the fourteen listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusClassSelectActivity target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the guard above still trips on a retry even if a
    // later step throws.
    this.target = null;

    // Nulling these fields means the activity no longer holds the layout's view objects.
    target.header_bar = null;
    target.iv_title_left = null;
    target.tv_header_start_city = null;
    target.tv_header_end_city = null;
    target.tv_pre_day = null;
    target.tv_after_day = null;
    target.rl_calendar = null;
    target.iv_time = null;
    target.tv_b_time = null;
    target.iv_filfter = null;
    target.tv_b_filfter = null;
    target.iv_sort = null;
    target.tv_b_sort = null;
    target.tv_view_tomorrow = null;
    target.tv_view_back = null;
    target.iv_empty_head = null;
    target.tv_tips = null;
    target.ll_empty = null;
    target.ll_bottom_bar = null;
    target.ll_root = null;
    target.tv_c_time = null;
    target.iv_switch = null;
    target.ll_sort = null;
    target.ll_time = null;
    target.ll_filfter = null;
    target.rl_bottom_price = null;
    target.tv_bottom_price = null;
    target.rvSelectClass = null;
    target.tvMap = null;
    target.rvStart = null;
    target.rvEnd = null;
    target.tvTotal = null;
    target.btnMakeSure = null;
    target.rcRoot = null;
    target.rlBottomTotalPrice = null;

    // Each anonymous listener captured the activity, so removing it breaks the link from view to
    // activity. Every field here is non-null because the constructor assigned all fourteen before
    // it returned.
    headerBarView.setOnClickListener(null);
    headerBarView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    preDayView.setOnClickListener(null);
    preDayView = null;
    afterDayView.setOnClickListener(null);
    afterDayView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    viewTomorrowView.setOnClickListener(null);
    viewTomorrowView = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    bottomPriceView.setOnClickListener(null);
    bottomPriceView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    makeSureView.setOnClickListener(null);
    makeSureView = null;
  }
}
