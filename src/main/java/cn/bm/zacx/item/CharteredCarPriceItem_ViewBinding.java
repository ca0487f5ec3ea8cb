/*
 * Assigns CharteredCarPriceItem's six TextView fields from a row view and releases them later. The
 * constructor must run before bindData uses the fields. unbind nulls its target reference first,
 * so a repeated call throws instead of clearing twice.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class CharteredCarPriceItem_ViewBinding implements Unbinder {
  private CharteredCarPriceItem target;

  @UiThread
  public CharteredCarPriceItem_ViewBinding(CharteredCarPriceItem target, View source) {
    this.target = target;

    // tv_l, tv_money and tv_pre_money form the left day; tv_r, tv_money1 and tv_pre_money1 form
    // the right day, matching how bindData fills them.
    target.tv_l = Utils.findRequiredViewAsType(source, R.id.tv_l, "field 'tv_l'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pre_money = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tv_pre_money'", TextView.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_pre_money1 = Utils.findRequiredViewAsType(source, R.id.tv_pre_money1, "field 'tv_pre_money1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharteredCarPriceItem target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the item from holding on to the row's views after
    // unbinding.
    target.tv_l = null;
    target.tv_money = null;
    target.tv_pre_money = null;
    target.tv_r = null;
    target.tv_money1 = null;
    target.tv_pre_money1 = null;
  }
}
