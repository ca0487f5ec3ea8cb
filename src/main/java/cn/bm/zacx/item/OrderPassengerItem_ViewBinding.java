/*
 * Finds four text views by id in the source view, stores them in an OrderPassengerItem, and sets
 * them back to null in unbind. The layout used must contain all four ids, or construction fails.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class OrderPassengerItem_ViewBinding implements Unbinder {
  private OrderPassengerItem target;

  @UiThread
  public OrderPassengerItem_ViewBinding(OrderPassengerItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not a TextView, and names
    // the field in the message.
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
    target.tv_passenger_type = Utils.findRequiredViewAsType(source, R.id.tv_passenger_type, "field 'tv_passenger_type'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_passenger_phone = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone, "field 'tv_passenger_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPassengerItem target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any further bind of the item throws NullPointerException.
    target.tv_passenger_name = null;
    target.tv_passenger_type = null;
    target.tv_card_number = null;
    target.tv_passenger_phone = null;
  }
}
