/*
 * Links the five view fields of TripFragment to views found by id under the given root view, and
 * sets them back to null on unbind. Construction fails if any of these views is missing or has the
 * wrong type.
 */
package cn.bm.zacx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TripFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TripFragment target;

  @UiThread
  public TripFragment_ViewBinding(TripFragment target, View source) {
    this.target = target;

    target.ll_have_trip = Utils.findRequiredViewAsType(source, R.id.ll_have_trip, "field 'll_have_trip'", LinearLayout.class);
    target.ll_no_trip = Utils.findRequiredViewAsType(source, R.id.ll_no_trip, "field 'll_no_trip'", LinearLayout.class);
    target.ll_add_order = Utils.findRequiredViewAsType(source, R.id.ll_add_order, "field 'll_add_order'", LinearLayout.class);
    target.recyclerView_trip = Utils.findRequiredViewAsType(source, R.id.recyclerView_trip, "field 'recyclerView_trip'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_have_trip = null;
    target.ll_no_trip = null;
    target.ll_add_order = null;
    target.recyclerView_trip = null;
    target.mRefreshLayout = null;
  }
}
