/*
 * Wires the six view fields of a PersonInfoListItem, one ImageView and five TextViews, to views
 * found by id in a source view, and clears them in unbind. Every id is required, so the layout
 * must define all six, and unbind works once.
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

public class PersonInfoListItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind, then null, which marks the binding as cleared.
   */
  private PersonInfoListItem target;

  @UiThread
  public PersonInfoListItem_ViewBinding(PersonInfoListItem target, View source) {
    this.target = target;

    target.iv_delete_passenger = Utils.findRequiredViewAsType(source, R.id.iv_delete_passenger, "field 'iv_delete_passenger'", ImageView.class);
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
    target.tv_passenger_type = Utils.findRequiredViewAsType(source, R.id.tv_passenger_type, "field 'tv_passenger_type'", TextView.class);
    target.tv_passenger_card_no = Utils.findRequiredViewAsType(source, R.id.tv_passenger_card_no, "field 'tv_passenger_card_no'", TextView.class);
    target.tv_passenger_phone = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone, "field 'tv_passenger_phone'", TextView.class);
    target.tv_half_price = Utils.findRequiredViewAsType(source, R.id.tv_half_price, "field 'tv_half_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoListItem target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views; a bind afterwards would hit
    // NullPointerException.
    target.iv_delete_passenger = null;
    target.tv_passenger_name = null;
    target.tv_passenger_type = null;
    target.tv_passenger_card_no = null;
    target.tv_passenger_phone = null;
    target.tv_half_price = null;
  }
}
