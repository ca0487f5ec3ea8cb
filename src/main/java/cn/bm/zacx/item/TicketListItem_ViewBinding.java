/*
 * Wires a TicketListItem to its row view. The constructor finds eleven views by id in source and
 * stores them in the item's package-private fields, and unbind sets those fields back to null. The
 * constructor must finish before bind runs, because bind uses the fields without null checks.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class TicketListItem_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and it then serves as the marker that this binding was already
   * cleared.
   */
  private TicketListItem target;

  @UiThread
  public TicketListItem_ViewBinding(TicketListItem target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, and the quoted field name appears in
    // that error.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_has_relay = Utils.findRequiredViewAsType(source, R.id.tv_has_relay, "field 'tv_has_relay'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_car_type_name = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'tv_car_type_name'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    target.tv_ticket_number = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tv_ticket_number'", TextView.class);
    target.tv_yang = Utils.findRequiredViewAsType(source, R.id.tv_yang, "field 'tv_yang'", TextView.class);
    target.iv_car_type = Utils.findRequiredViewAsType(source, R.id.iv_car_type, "field 'iv_car_type'", ImageView.class);
    target.iv_view = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'iv_view'", ImageView.class);
    target.ll_content_layout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'll_content_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind throws above instead of clearing
    // twice.
    this.target = null;

    target.tv_start_time = null;
    target.tv_has_relay = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_car_type_name = null;
    target.tv_ticket_price = null;
    target.tv_ticket_number = null;
    target.tv_yang = null;
    target.iv_car_type = null;
    target.iv_view = null;
    target.ll_content_layout = null;
  }
}
