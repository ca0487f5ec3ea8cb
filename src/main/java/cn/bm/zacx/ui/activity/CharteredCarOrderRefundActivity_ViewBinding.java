/*
 * Binds tv_refund in CharteredCarOrderRefundActivity. The constructor finds it under a root, casts
 * it into the activity's field and attaches a debounced listener that calls onClickView. Unbind
 * nulls the field and removes the listener, and throws if it has already been called.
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

public class CharteredCarOrderRefundActivity_ViewBinding implements Unbinder {
  private CharteredCarOrderRefundActivity target;

  /**
   * Kept apart from the activity's field so unbind can still clear the listener after nulling that
   * field.
   */
  private View tvRefundView;

  /**
   * Requires the content view to be set already, since tv_refund is looked up from the decor view.
   */
  @UiThread
  public CharteredCarOrderRefundActivity_ViewBinding(CharteredCarOrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredCarOrderRefundActivity_ViewBinding(final CharteredCarOrderRefundActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tv_refund' and method 'onClickView'");
    target.tv_refund = Utils.castView(view, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    tvRefundView = view;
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
    CharteredCarOrderRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_refund = null;

    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
  }
}
