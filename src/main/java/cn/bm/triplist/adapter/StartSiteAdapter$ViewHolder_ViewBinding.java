/*
 * Looks up the five row views of StartSiteAdapter.ViewHolder by id and assigns them, then nulls
 * them in unbind. Utils.findRequiredViewAsType fails with the given field description if a view is
 * absent or not of the expected class. After one unbind the binding is spent, and calling unbind
 * again throws IllegalStateException.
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

public class StartSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StartSiteAdapter.ViewHolder target;

    @UiThread
    public StartSiteAdapter$ViewHolder_ViewBinding(StartSiteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Assignment order does not matter, but all five ids must be present in the
        // item_class_site-style row passed as source.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
        target.cbBox = Utils.findRequiredViewAsType(source, R.id.cb_box, "field 'cbBox'", CheckBox.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartSiteAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran; reading it into a local first lets the fields be
        // cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view reference lets the holder stop pinning the row's views once unbound.
        target.ivIcon = null;
        target.tvItemName = null;
        target.tvArriveTime = null;
        target.cbBox = null;
        target.llRoot = null;
    }
}
