/*
 * Binds OrderCouponActivity's views. The constructor finds the title-left image, the empty-content
 * label, the coupon RecyclerView and the CommonTabLayout by id and assigns them to the activity's
 * fields. Title-left clicks go to onClickView through a debouncing listener. unbind clears those
 * fields and the listener, and must be called at most once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.flyco.tablayout.CommonTabLayout;

public class OrderCouponActivity_ViewBinding implements Unbinder {
  private OrderCouponActivity target;

  private View viewIvTitleLeft;

  @UiThread
  public OrderCouponActivity_ViewBinding(OrderCouponActivity target) {
    // The decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCouponActivity_ViewBinding(final OrderCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", TextView.class);
    // The field name differs from the id recyclerView_coupon; the description carries the field
    // name for the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_coupon, "field 'recyclerView'", RecyclerView.class);
    target.common_tablayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'common_tablayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCouponActivity target = this.target;
    // Nulling target below makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_empty_content = null;
    target.recyclerView = null;
    target.common_tablayout = null;

    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
