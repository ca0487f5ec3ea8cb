/*
 * Connects a BoardingPointActivity's twelve view fields to views looked up in a layout. Clicks on
 * the back icon, the next button and the hot-list and hot-map icons all go to the activity's
 * onClickView through debounced listeners. The constructor must run after the activity's content
 * is set, because every lookup here is required. unbind nulls all twelve fields and removes the
 * four listeners; a second call throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class BoardingPointActivity_ViewBinding implements Unbinder {
  private BoardingPointActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View titleLeftView;

  private View nextView;

  private View hotListView;

  private View hotMapView;

  @UiThread
  public BoardingPointActivity_ViewBinding(BoardingPointActivity target) {
    // Searches from the window's decor view, which covers the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoardingPointActivity_ViewBinding(final BoardingPointActivity target, View source) {
    this.target = target;

    View view;
    // The view at this id must be a ListView, since the activity gives it an adapter and an
    // item-click listener; a different type makes this lookup fail.
    target.recyclerView_site = Utils.findRequiredViewAsType(source, R.id.recyclerView_site, "field 'recyclerView_site'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // All four listeners call the same onClickView, which tells the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickView'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hot_list, "field 'iv_hot_list' and method 'onClickView'");
    target.iv_hot_list = Utils.castView(view, R.id.iv_hot_list, "field 'iv_hot_list'", ImageView.class);
    hotListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_map, "field 'iv_hot_map' and method 'onClickView'");
    target.iv_hot_map = Utils.castView(view, R.id.iv_hot_map, "field 'iv_hot_map'", ImageView.class);
    hotMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingPointActivity target = this.target;
    // After the first unbind, target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_site = null;
    target.iv_title_left = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_start_time = null;
    target.tv_ticket_price = null;
    target.tv_next = null;
    target.tv_service_money = null;
    target.tv_service_title = null;
    target.iv_hot_list = null;
    target.iv_hot_map = null;
    target.ll_top = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    hotListView.setOnClickListener(null);
    hotListView = null;
    hotMapView.setOnClickListener(null);
    hotMapView = null;
  }
}
