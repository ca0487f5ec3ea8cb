/*
 * Attaches the ten view fields of a LineItem to child views of an inflated row and releases them
 * again. The constructor resolves each resource id in source and writes the result straight into
 * the target's package-visible fields. unbind sets every one of them back to null and forgets the
 * target. Calls must come in that order, and unbind may run only once, because the null-target
 * check rejects a repeated call.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class LineItem_ViewBinding implements Unbinder {
  private LineItem target;

  @UiThread
  public LineItem_ViewBinding(LineItem target, View source) {
    this.target = target;

    // Every field here is a TextView except iv_group. A layout that puts another widget class
    // under one of these ids makes the lookup throw.
    target.tv_l_time = Utils.findRequiredViewAsType(source, R.id.tv_l_time, "field 'tv_l_time'", TextView.class);
    target.tv_smjs = Utils.findRequiredViewAsType(source, R.id.tv_smjs, "field 'tv_smjs'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_has_ticket = Utils.findRequiredViewAsType(source, R.id.tv_has_ticket, "field 'tv_has_ticket'", TextView.class);
    target.tv_seven_car = Utils.findRequiredViewAsType(source, R.id.tv_seven_car, "field 'tv_seven_car'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'iv_group'", ImageView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.tv_l_time_title = Utils.findRequiredViewAsType(source, R.id.tv_l_time_title, "field 'tv_l_time_title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LineItem target = this.target;
    // Throwing here, instead of returning quietly, makes a double unbind visible to the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_l_time = null;
    target.tv_smjs = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_has_ticket = null;
    target.tv_seven_car = null;
    target.tv_money = null;
    target.iv_group = null;
    target.tv_rmb = null;
    target.tv_l_time_title = null;
  }
}
