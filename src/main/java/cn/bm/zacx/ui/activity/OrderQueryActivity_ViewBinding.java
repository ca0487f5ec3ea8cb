/*
 * Binds OrderQueryActivity's layout views into that activity's fields and sends taps from four of
 * them to its onClickView method. The constructor looks up each id under a root view, casts it to
 * the field's type and stores it. The four clickable views are also kept in private fields, so
 * unbind can detach their listeners after clearing the activity's fields. Create the binding only
 * after the layout is in place, and unbind it exactly once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OrderQueryActivity_ViewBinding implements Unbinder {
  private OrderQueryActivity target;

  /**
   * Needed because unbind nulls the activity's fields before it removes listeners, so these
   * private copies are the only handles left to the clickable views.
   */
  private View titleLeftView;

  private View chooseDateView;

  private View nextDayView;

  private View previousDayView;

  @UiThread
  public OrderQueryActivity_ViewBinding(OrderQueryActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found,
    // provided the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderQueryActivity_ViewBinding(final OrderQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout that lacks the view fails when binding rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until a re-enable posted to the
    // main thread has run, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    // The recyclerView field is filled from the id recyclerView_ticket, so the field name and the
    // layout id differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_ticket, "field 'recyclerView'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "field 'll_choose_date' and method 'onClickView'");
    target.ll_choose_date = Utils.castView(view, R.id.ll_choose_date, "field 'll_choose_date'", LinearLayout.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_previous_day, "field 'tv_previous_day' and method 'onClickView'");
    target.tv_previous_day = Utils.castView(view, R.id.tv_previous_day, "field 'tv_previous_day'", TextView.class);
    previousDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_day, "field 'tv_next_day' and method 'onClickView'");
    target.tv_next_day = Utils.castView(view, R.id.tv_next_day, "field 'tv_next_day'", TextView.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderQueryActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.iv_title_right = null;
    target.recyclerView = null;
    target.ll_root = null;
    target.ll_choose_date = null;
    target.tv_day = null;
    target.tv_previous_day = null;
    target.tv_next_day = null;
    target.tv_now = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    previousDayView.setOnClickListener(null);
    previousDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
  }
}
