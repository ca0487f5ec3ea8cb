/*
 * Looks up the three text views of an OrderPassengerNewItem by id in the source view and releases
 * them in unbind. Construction must precede any bindData call, and unbind may succeed only once.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OrderPassengerNewItem_ViewBinding implements Unbinder {
  private OrderPassengerNewItem target;

  @UiThread
  public OrderPassengerNewItem_ViewBinding(OrderPassengerNewItem target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is not a TextView.
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_passenger_phone = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone, "field 'tv_passenger_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPassengerNewItem target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the item stops referencing the row's views; binding afterwards
    // would fail.
    target.tv_passenger_name = null;
    target.tv_card_number = null;
    target.tv_passenger_phone = null;
  }
}
