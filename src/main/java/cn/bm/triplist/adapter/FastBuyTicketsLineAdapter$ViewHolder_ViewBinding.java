/*
 * Attaches the four view fields of a FastBuyTicketsLineAdapter.ViewHolder to views found by id in
 * a row view, and detaches them in unbind. The constructor stores the holder as target before
 * filling the fields. unbind nulls target first, so a repeated call is rejected.
 */
package cn.bm.triplist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class FastBuyTicketsLineAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FastBuyTicketsLineAdapter.ViewHolder target;

    @UiThread
    public FastBuyTicketsLineAdapter$ViewHolder_ViewBinding(FastBuyTicketsLineAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_line_name = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tv_line_name'", TextView.class);
        target.cbBox = Utils.findRequiredViewAsType(source, R.id.cb_box, "field 'cbBox'", CheckBox.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // view_line is looked up as a plain View, with no class check, unlike the three typed
        // lookups above. It still throws if the id is missing.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FastBuyTicketsLineAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_line_name = null;
        target.cbBox = null;
        target.tv_money = null;
        target.view_line = null;
    }
}
