/*
 * Connects BreakoutPointActivity's annotated fields to the views with matching ids under a root
 * view, and sends clicks on four of them to onClickView. Each required lookup throws if the id is
 * missing or the view has another type, so the layout must hold every bound id. The four clickable
 * views are kept in fields so that unbind can remove their listeners. unbind nulls all fields and
 * may be called only once.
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

public class BreakoutPointActivity_ViewBinding implements Unbinder {
  private BreakoutPointActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View viewTitleLeft;

  private View viewNext;

  private View viewHotList;

  private View viewHotMap;

  @UiThread
  public BreakoutPointActivity_ViewBinding(BreakoutPointActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreakoutPointActivity_ViewBinding(final BreakoutPointActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if R.id.recyclerView_site is absent or is not a ListView.
    target.recyclerView_site = Utils.findRequiredViewAsType(source, R.id.recyclerView_site, "field 'recyclerView_site'", ListView.class);
    // The description names both the field and onClickView, so a missing view's error points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another debounced click, so
    // a fast double tap on next does not start AddOrderActivity twice.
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
    target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickView'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_boarding_point_name = Utils.findRequiredViewAsType(source, R.id.tv_boarding_point_name, "field 'tv_boarding_point_name'", TextView.class);
    target.tv_boarding_point_address = Utils.findRequiredViewAsType(source, R.id.tv_boarding_point_address, "field 'tv_boarding_point_address'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hot_list, "field 'iv_hot_list' and method 'onClickView'");
    target.iv_hot_list = Utils.castView(view, R.id.iv_hot_list, "field 'iv_hot_list'", ImageView.class);
    viewHotList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_map, "field 'iv_hot_map' and method 'onClickView'");
    target.iv_hot_map = Utils.castView(view, R.id.iv_hot_map, "field 'iv_hot_map'", ImageView.class);
    viewHotMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_top_layout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'll_top_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreakoutPointActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbind.
    target.recyclerView_site = null;
    target.iv_title_left = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_start_time = null;
    target.tv_ticket_price = null;
    target.tv_service_title = null;
    target.tv_next = null;
    target.tv_boarding_point_name = null;
    target.tv_boarding_point_address = null;
    target.tv_service_money = null;
    target.iv_hot_list = null;
    target.iv_hot_map = null;
    target.ll_top_layout = null;

    // Each listener refers to target, so removing it stops the views from keeping the activity
    // reachable.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewHotList.setOnClickListener(null);
    viewHotList = null;
    viewHotMap.setOnClickListener(null);
    viewHotMap = null;
  }
}
