/*
 * Connects ChooseCityActivity's view fields to views found by id under a root view and routes taps
 * on the delete icon to onClickView. The one-argument constructor passes the window's decor view
 * as that root, and the two-argument one does the lookups. unbind undoes all of it and works once:
 * it nulls each field, detaches the click listener and throws if the bindings were already
 * cleared.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  private View deleteView;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain every one of these ids.
    target.recyclerView_city = Utils.findRequiredViewAsType(source, R.id.recyclerView_city, "field 'recyclerView_city'", RecyclerView.class);
    target.tv_city_explain = Utils.findRequiredViewAsType(source, R.id.tv_city_explain, "field 'tv_city_explain'", TextView.class);
    target.rl_more_city = Utils.findRequiredViewAsType(source, R.id.rl_more_city, "field 'rl_more_city'", RelativeLayout.class);
    target.ll_no_city = Utils.findRequiredViewAsType(source, R.id.ll_no_city, "field 'll_no_city'", LinearLayout.class);
    target.tv_location_city2 = Utils.findRequiredViewAsType(source, R.id.tv_location_city2, "field 'tv_location_city2'", TextView.class);
    target.tv_locationing = Utils.findRequiredViewAsType(source, R.id.tv_locationing, "field 'tv_locationing'", TextView.class);
    target.rv_city_history = Utils.findRequiredViewAsType(source, R.id.rv_city_history, "field 'rv_city_history'", RecyclerView.class);
    target.rv_city_line = Utils.findRequiredViewAsType(source, R.id.rv_city_line, "field 'rv_city_line'", ExpandableRecyclerView.class);
    target.rv_bus_city_line = Utils.findRequiredViewAsType(source, R.id.rv_bus_city_line, "field 'rv_bus_city_line'", ExpandableRecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickView'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs onClickView
    // once.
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
    ChooseCityActivity target = this.target;
    // Clearing target first makes a second call fail this check instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_city = null;
    target.tv_city_explain = null;
    target.rl_more_city = null;
    target.ll_no_city = null;
    target.tv_location_city2 = null;
    target.tv_locationing = null;
    target.rv_city_history = null;
    target.rv_city_line = null;
    target.rv_bus_city_line = null;
    target.ll_history = null;
    target.iv_delete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
