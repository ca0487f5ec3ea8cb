/*
 * Binds ExchangeHistoryActivity's three view fields and sends back-arrow clicks to its
 * onClickView, then undoes both in unbind. The constructor keeps the arrow view in titleLeftView
 * so that unbind can remove the listener it installed. unbind throws if it is called a second
 * time.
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

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  private ExchangeHistoryActivity activity;

  /**
   * Kept only so that unbind can remove the click listener from this same view.
   */
  private View titleLeftView;

  @UiThread
  public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity activity, View source) {
    this.activity = activity;

    View view;
    // The arrow is first found as a plain View because the same object serves both as the typed
    // field and as the target of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    activity.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the earlier one is
    // processed, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClickView(clicked);
      }
    });
    activity.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_exchange_history, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHistoryActivity activity = this.activity;
    // The first unbind sets this.activity to null, so a second call throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.iv_title_left = null;
    activity.tv_header = null;
    activity.recyclerView = null;

    // Removing the listener cuts the view's reference back to the activity through the anonymous
    // listener.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
