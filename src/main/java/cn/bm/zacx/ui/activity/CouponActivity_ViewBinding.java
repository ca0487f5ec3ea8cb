/*
 * Connects CouponActivity's view fields to views looked up by id in a source view and sends clicks
 * on the back icon to onClickView; unbind reverses both. The one-argument constructor uses the
 * window's decor view as the source, so the layout must already be set. Each lookup requires a
 * view with that id and the stated type.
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

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewTitleLeft;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // A debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_coupon, "field 'recyclerView'", RecyclerView.class);
    target.common_tablayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'common_tablayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Bindings can be cleared only once: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_empty_content = null;
    target.recyclerView = null;
    target.common_tablayout = null;

    // The click listener is detached from the kept view reference as well, so the view no longer
    // holds the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
