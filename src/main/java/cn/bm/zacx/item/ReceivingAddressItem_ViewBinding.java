/*
 * Attaches ReceivingAddressItem to its row view. The constructor finds the six views by id and
 * stores them in the item's fields; each lookup fails if the id is absent or the view is of
 * another type. unbind drops the held item and then nulls the same six fields. Because the item
 * reference is cleared first, calling unbind twice throws instead of repeating the work.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ReceivingAddressItem_ViewBinding implements Unbinder {
  private ReceivingAddressItem target;

  @UiThread
  public ReceivingAddressItem_ViewBinding(ReceivingAddressItem target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message when a lookup misses.
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_person_phone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tv_person_phone'", TextView.class);
    target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    target.tv_address_edit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tv_address_edit'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_item_layout = Utils.findRequiredViewAsType(source, R.id.rl_item_layout, "field 'rl_item_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingAddressItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_person_name = null;
    target.tv_person_phone = null;
    target.tv_default = null;
    target.tv_address_edit = null;
    target.tv_address = null;
    target.rl_item_layout = null;
  }
}
