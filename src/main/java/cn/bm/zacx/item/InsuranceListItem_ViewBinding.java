/*
 * Finds the four views of an insurance row inside a given root view and stores them in an
 * InsuranceListItem's fields, then clears those fields again on unbind. The constructor must run
 * before InsuranceListItem.bindData touches any view, and unbind works only once per binding.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class InsuranceListItem_ViewBinding implements Unbinder {
  private InsuranceListItem target;

  @UiThread
  public InsuranceListItem_ViewBinding(InsuranceListItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // class, and the quoted field name appears in the message.
    target.tv_insurance_name = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tv_insurance_name'", TextView.class);
    target.tv_insurance_money = Utils.findRequiredViewAsType(source, R.id.tv_insurance_money, "field 'tv_insurance_money'", TextView.class);
    target.tv_insurance_explain = Utils.findRequiredViewAsType(source, R.id.tv_insurance_explain, "field 'tv_insurance_explain'", TextView.class);
    target.cb_insurance = Utils.findRequiredViewAsType(source, R.id.cb_insurance, "field 'cb_insurance'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceListItem target = this.target;
    // target serves as the bound flag: the first unbind nulls it, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_insurance_name = null;
    target.tv_insurance_money = null;
    target.tv_insurance_explain = null;
    target.cb_insurance = null;
  }
}
