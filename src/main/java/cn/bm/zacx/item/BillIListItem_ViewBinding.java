/*
 * Fills BillIListItem's icon and three text views from its row view and empties them on unbind.
 * The constructor requires each id to exist with the expected class.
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

public class BillIListItem_ViewBinding implements Unbinder {
    private BillIListItem target;

    @UiThread
    public BillIListItem_ViewBinding(BillIListItem target, View source) {
        this.target = target;

        // A missing or mistyped view makes this throw at construction, not later when bindData
        // touches the field.
        target.iv_bill_icon = Utils.findRequiredViewAsType(source, R.id.iv_bill_icon, "field 'iv_bill_icon'", ImageView.class);
        target.tv_bill_title = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tv_bill_title'", TextView.class);
        target.tv_bill_time = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tv_bill_time'", TextView.class);
        target.tv_bill_money = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tv_bill_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillIListItem target = this.target;
        // Unbinding twice throws, because this.target is set to null first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields ends the item's hold on the row's views.
        target.iv_bill_icon = null;
        target.tv_bill_title = null;
        target.tv_bill_time = null;
        target.tv_bill_money = null;
    }
}
