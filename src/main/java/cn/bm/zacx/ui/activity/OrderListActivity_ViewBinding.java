/*
 * Binds OrderListActivity's ten annotated view fields from its layout and routes clicks on the
 * back arrow and the filter header to onClickView; unbind reverses both. Lookups throw at bind
 * time if an id is missing or has the wrong type. The two clickable views are kept here so their
 * listeners can still be removed after the target's fields are nulled.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw IllegalStateException.
   */
  private OrderListActivity target;

  private View titleLeftView;

  private View sceenOrderView;

  /**
   * Searches the whole activity window from its decor view, so the activity's content view must
   * already be set.
   */
  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // Both clickable views use DebouncingOnClickListener, which ignores clicks from any debounced
    // view until the current click has been handled, so onClickView must tell the arrow and the
    // filter header apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
    target.rl_top_title = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rl_top_title'", RelativeLayout.class);
    target.recyclerView_order = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerView_order'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sceen_order, "field 'll_sceen_order' and method 'onClickView'");
    target.ll_sceen_order = Utils.castView(view, R.id.ll_sceen_order, "field 'll_sceen_order'", LinearLayout.class);
    sceenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_top_title = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'll_top_title'", FrameLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_pop_icon = Utils.findRequiredViewAsType(source, R.id.iv_pop_icon, "field 'iv_pop_icon'", ImageView.class);
  }

  /**
   * Nulls the fields first, then detaches the listeners through the copies kept here. The popup's
   * entries are not bound here, so the listeners initView gives them are left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_order = null;
    target.tv_empty_order = null;
    target.rl_top_title = null;
    target.recyclerView_order = null;
    target.mRefreshLayout = null;
    target.ll_sceen_order = null;
    target.ll_top_title = null;
    target.fl_content = null;
    target.iv_pop_icon = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    sceenOrderView.setOnClickListener(null);
    sceenOrderView = null;
  }
}
