/*
 * Binds the five view fields of an EndSiteAdapter.ViewHolder to views found by id in a row view,
 * and clears them in unbind. The constructor stores the holder in target and fills each field.
 * unbind takes target, nulls it, and then nulls the same five fields.
 */
package cn.bm.triplist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class EndSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EndSiteAdapter.ViewHolder target;

    @UiThread
    public EndSiteAdapter$ViewHolder_ViewBinding(EndSiteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing from source or if the view
        // has a different class.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
        target.cbBox = Utils.findRequiredViewAsType(source, R.id.cb_box, "field 'cbBox'", CheckBox.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EndSiteAdapter.ViewHolder target = this.target;
        // Guards against a second unbind, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvItemName = null;
        target.tvArriveTime = null;
        target.cbBox = null;
        target.llRoot = null;
    }
}
