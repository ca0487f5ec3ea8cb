/*
 * Connects TravelConfirmationActivity's view fields to views in its layout and routes clicks from
 * fifteen of those views to the activity's onClickView, using the Butter Knife helpers. The
 * constructor looks each view up by id under a root view, checks its type, stores it on the
 * activity and, for clickable ones, installs a debouncing listener and keeps the view in a private
 * field. unbind undoes this: it nulls every field it set on the activity and removes each listener
 * it installed. The constructor must run once the activity's layout is in place, and unbind may
 * run only once afterwards.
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

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 确认行程界面的视图绑定
 */
public class TravelConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It stays set until unbind, and a null value marks the
   * binding as already cleared.
   */
  private TravelConfirmationActivity target;

  /**
   * This and the fourteen fields below hold only the views that got a click listener, so that
   * unbind can detach exactly those listeners.
   */
  private View viewHeaderBar;

  private View viewTitleLeft;

  private View viewPreDay;

  private View viewAfterDay;

  private View viewCalendar;

  private View viewTomorrow;

  private View viewBack;

  private View viewSort;

  private View viewTime;

  private View viewSwitch;

  private View viewFilter;

  private View viewBottomPrice;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  @UiThread
  public TravelConfirmationActivity_ViewBinding(TravelConfirmationActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set. Otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelConfirmationActivity_ViewBinding(final TravelConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // appears in that error to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.header_bar, "field 'header_bar' and method 'onClickView'");
    // castView checks that the found view is an AutoRelativeLayout and fails with the field
    // description if it is not, so a layout change of type shows up here rather than later.
    target.header_bar = Utils.castView(view, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
    viewHeaderBar = view;
    // Each clickable view gets its own listener, and all of them forward the clicked view to the
    // single onClickView method. The activity therefore has to tell sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // findRequiredViewAsType does lookup and type check in one step. Views bound this way get no
    // listener, so no extra field is kept for them.
    target.tv_header_start_city = Utils.findRequiredViewAsType(source, R.id.tv_header_start_city, "field 'tv_header_start_city'", TextView.class);
    target.tv_header_end_city = Utils.findRequiredViewAsType(source, R.id.tv_header_end_city, "field 'tv_header_end_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre_day, "field 'tv_pre_day' and method 'onClickView'");
    target.tv_pre_day = Utils.castView(view, R.id.tv_pre_day, "field 'tv_pre_day'", TextView.class);
    viewPreDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_day, "field 'tv_after_day' and method 'onClickView'");
    target.tv_after_day = Utils.castView(view, R.id.tv_after_day, "field 'tv_after_day'", TextView.class);
    viewAfterDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The list view is only bound here; nothing in this binding sets its adapter or layout
    // manager.
    target.rv_travel_confirmation = Utils.findRequiredViewAsType(source, R.id.rv_travel_confirmation, "field 'rv_travel_confirmation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar' and method 'onClickView'");
    target.rl_calendar = Utils.castView(view, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These icon and label views inside the time, filter and sort bars are bound without
    // listeners. Clicks on those bars are caught by the ll_time, ll_filfter and ll_sort containers
    // bound further down.
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.tv_b_time = Utils.findRequiredViewAsType(source, R.id.tv_b_time, "field 'tv_b_time'", TextView.class);
    target.iv_filfter = Utils.findRequiredViewAsType(source, R.id.iv_filfter, "field 'iv_filfter'", ImageView.class);
    target.tv_b_filfter = Utils.findRequiredViewAsType(source, R.id.tv_b_filfter, "field 'tv_b_filfter'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.tv_b_sort = Utils.findRequiredViewAsType(source, R.id.tv_b_sort, "field 'tv_b_sort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_tomorrow, "field 'tv_view_tomorrow' and method 'onClickView'");
    target.tv_view_tomorrow = Utils.castView(view, R.id.tv_view_tomorrow, "field 'tv_view_tomorrow'", TextView.class);
    viewTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_back, "field 'tv_view_back' and method 'onClickView'");
    target.tv_view_back = Utils.castView(view, R.id.tv_view_back, "field 'tv_view_back'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_empty_head = Utils.findRequiredViewAsType(source, R.id.iv_empty_head, "field 'iv_empty_head'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Empty-state container, with the icon and tip text bound just above it.
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_bottom_bar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_c_time = Utils.findRequiredViewAsType(source, R.id.tv_c_time, "field 'tv_c_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClickView'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // As with the tabs below, the clickable element is the container LinearLayout, not the text or
    // icon inside it.
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onClickView'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClickView'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filfter, "field 'll_filfter' and method 'onClickView'");
    target.ll_filfter = Utils.castView(view, R.id.ll_filfter, "field 'll_filfter'", LinearLayout.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_price, "field 'rl_bottom_price' and method 'onClickView'");
    target.rl_bottom_price = Utils.castView(view, R.id.rl_bottom_price, "field 'rl_bottom_price'", RelativeLayout.class);
    viewBottomPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
    // The tab labels are bound only for reading or updating. Clicks are taken by ll_tab_1 to
    // ll_tab_3 below.
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.tv_tab_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tv_tab_3'", TextView.class);
    // Each tab container is both stored on the activity and kept in its own field, viewTab1 to
    // viewTab3, for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'll_tab_1' and method 'onClickView'");
    target.ll_tab_1 = Utils.castView(view, R.id.ll_tab_1, "field 'll_tab_1'", LinearLayout.class);
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_2, "field 'll_tab_2' and method 'onClickView'");
    target.ll_tab_2 = Utils.castView(view, R.id.ll_tab_2, "field 'll_tab_2'", LinearLayout.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_3, "field 'll_tab_3' and method 'onClickView'");
    target.ll_tab_3 = Utils.castView(view, R.id.ll_tab_3, "field 'll_tab_3'", LinearLayout.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The last lookups; if any earlier required view is missing, construction stops before
    // reaching here and the activity is left partly bound.
    target.tv_tab_up_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_up_1, "field 'tv_tab_up_1'", TextView.class);
    target.tv_tab_up_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_up_2, "field 'tv_tab_up_2'", TextView.class);
    target.tv_tab_up_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_up_3, "field 'tv_tab_up_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelConfirmationActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so a repeated call is
    // caught by the check above.
    this.target = null;

    // Nulling every bound field on the activity lets the view hierarchy be released even if the
    // activity object itself is still referenced.
    target.header_bar = null;
    target.iv_title_left = null;
    target.tv_header_start_city = null;
    target.tv_header_end_city = null;
    target.tv_pre_day = null;
    target.tv_after_day = null;
    target.rv_travel_confirmation = null;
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
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.tv_tab_3 = null;
    target.ll_tab_1 = null;
    target.ll_tab_2 = null;
    target.ll_tab_3 = null;
    target.tv_tab_up_1 = null;
    target.tv_tab_up_2 = null;
    target.tv_tab_up_3 = null;

    // Each anonymous listener captures the activity through the final target parameter. Removing
    // it stops the view from keeping the activity alive, and the field is then cleared.
    viewHeaderBar.setOnClickListener(null);
    viewHeaderBar = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewPreDay.setOnClickListener(null);
    viewPreDay = null;
    viewAfterDay.setOnClickListener(null);
    viewAfterDay = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewTomorrow.setOnClickListener(null);
    viewTomorrow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBottomPrice.setOnClickListener(null);
    viewBottomPrice = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
  }
}
