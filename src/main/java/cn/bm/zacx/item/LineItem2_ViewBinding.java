/*
 * Connects a LineItem2 to the views inside an inflated row. The constructor looks up twelve child
 * views of source by resource id and stores each one in the matching field of the target, and
 * unbind clears those fields again. The binding holds the target only between these two calls, so
 * the constructor must run first and unbind only once, since a second unbind throws. Lookups use
 * the ButterKnife required-view helper, which throws when an id is missing from source or the view
 * found has a different class.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class LineItem2_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind runs; null marks the binding as already cleared.
   */
  private LineItem2 target;

  @UiThread
  public LineItem2_ViewBinding(LineItem2 target, View source) {
    this.target = target;

    target.ivSeven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'ivSeven'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvLTime = Utils.findRequiredViewAsType(source, R.id.tv_l_time, "field 'tvLTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // The two city fields and tvExempt are typed as AppCompatTextView, so the layout must supply
    // that class or a subclass for these three ids.
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", AppCompatTextView.class);
    target.ivJt = Utils.findRequiredViewAsType(source, R.id.iv_jt, "field 'ivJt'", ImageView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", AppCompatTextView.class);
    target.tvHasTicket = Utils.findRequiredViewAsType(source, R.id.tv_has_ticket, "field 'tvHasTicket'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvExempt = Utils.findRequiredViewAsType(source, R.id.tv_exempt, "field 'tvExempt'", AppCompatTextView.class);
    target.ivCarType = Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'ivCarType'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the target into a local before nulling the field, so the views can still be cleared
    // after the binding is marked released.
    LineItem2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSeven = null;
    target.ivTime = null;
    target.tvLTime = null;
    target.tvMoney = null;
    target.ivLocation = null;
    target.tvStartCity = null;
    target.ivJt = null;
    target.tvEndCity = null;
    target.tvHasTicket = null;
    target.tvOldPrice = null;
    target.tvExempt = null;
    target.ivCarType = null;
  }
}
