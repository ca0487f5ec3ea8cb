/*
 * Fills ChooseBusLineItem's six view fields, including two RecyclerViews and a
 * ParentClickHorizontalScrollView, from a route row, and nulls them on unbind. Every lookup is
 * required. A layout missing one of these ids, or holding a view of another class, fails here at
 * construction rather than later in bindData.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;
import cn.bm.zacx.view.ParentClickHorizontalScrollView;

public class ChooseBusLineItem_ViewBinding implements Unbinder {
  private ChooseBusLineItem target;

  @UiThread
  public ChooseBusLineItem_ViewBinding(ChooseBusLineItem target, View source) {
    this.target = target;

    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.rvStart = Utils.findRequiredViewAsType(source, R.id.rv_start, "field 'rvStart'", RecyclerView.class);
    target.rvEnd = Utils.findRequiredViewAsType(source, R.id.rv_end, "field 'rvEnd'", RecyclerView.class);
    // The layout must declare this view as ParentClickHorizontalScrollView itself, or the type
    // check fails.
    target.hsBusLine = Utils.findRequiredViewAsType(source, R.id.hs_bus_line, "field 'hsBusLine'", ParentClickHorizontalScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBusLineItem target = this.target;
    // unbind is one-shot: a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLineName = null;
    target.tvMap = null;
    target.rvStart = null;
    target.rvEnd = null;
    target.hsBusLine = null;
    target.llRoot = null;
  }
}
