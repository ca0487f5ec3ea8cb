/*
 * Connects an OrdersFragment to the views of its layout and releases them again. The constructor
 * fills each of the fragment's view fields by resource id and gives the filter bar a debounced
 * click listener that calls the fragment's onClickView; unbind throws if called twice, otherwise
 * it clears the fields and detaches that listener.
 */
package cn.bm.zacx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's own field for this view has been
   * nulled.
   */
  private View sceenOrderView;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
    target.recyclerView_order = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerView_order'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sceen_order, "field 'll_sceen_order' and method 'onClickView'");
    target.ll_sceen_order = Utils.castView(view, R.id.ll_sceen_order, "field 'll_sceen_order'", LinearLayout.class);
    sceenOrderView = view;
    // Debouncing drops a click that arrives right after another, so a quick double tap does not
    // open and close the popup at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.ll_top_title = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'll_top_title'", FrameLayout.class);
    target.iv_pop_icon = Utils.findRequiredViewAsType(source, R.id.iv_pop_icon, "field 'iv_pop_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order = null;
    target.tv_empty_order = null;
    target.recyclerView_order = null;
    target.mRefreshLayout = null;
    target.ll_sceen_order = null;
    target.ll_top_title = null;
    target.iv_pop_icon = null;

    sceenOrderView.setOnClickListener(null);
    sceenOrderView = null;
  }
}
