/*
 * Connects OrderSupplementActivity's tv_order_pay field to its layout view and routes that view's
 * taps to onClickView. unbind clears the field and detaches the listener. Create the binding once
 * the layout exists, and unbind it exactly once, because a second unbind throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OrderSupplementActivity_ViewBinding implements Unbinder {
  private OrderSupplementActivity target;

  /**
   * Kept so unbind can still detach the listener after it has nulled the activity's field.
   */
  private View orderPayView;

  @UiThread
  public OrderSupplementActivity_ViewBinding(OrderSupplementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSupplementActivity_ViewBinding(final OrderSupplementActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException while binding if the layout has no tv_order_pay, and castView
    // also throws if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tv_order_pay' and method 'onClickView'");
    target.tv_order_pay = Utils.castView(view, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSupplementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_pay = null;

    orderPayView.setOnClickListener(null);
    orderPayView = null;
  }
}
