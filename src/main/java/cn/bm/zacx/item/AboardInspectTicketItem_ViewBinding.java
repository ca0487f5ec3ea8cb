/*
 * Connects an AboardInspectTicketItem to the views of its inflated row and later detaches them.
 * The constructor resolves each annotated field from source by id and checks its type. unbind
 * clears the target reference and then every field, and it is valid only once per binding.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AboardInspectTicketItem_ViewBinding implements Unbinder {
    private AboardInspectTicketItem target;

    @UiThread
    public AboardInspectTicketItem_ViewBinding(AboardInspectTicketItem target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not of the requested class; the quoted field name appears in that message.
        target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
        target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
        target.tv_passenger_type = Utils.findRequiredViewAsType(source, R.id.tv_passenger_type, "field 'tv_passenger_type'", TextView.class);
        target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
        target.tv_passenger_phone = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone, "field 'tv_passenger_phone'", TextView.class);
        target.tv_ticket_checking_code = Utils.findRequiredViewAsType(source, R.id.tv_ticket_checking_code, "field 'tv_ticket_checking_code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboardInspectTicketItem target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the item's references to the row views once it is unbound.
        target.ll_code = null;
        target.tv_passenger_name = null;
        target.tv_passenger_type = null;
        target.tv_card_number = null;
        target.tv_passenger_phone = null;
        target.tv_ticket_checking_code = null;
    }
}
