/*
 * Wires the four views of GridSiteAdapter.ViewHolder from a row view by resource id, and clears
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when
 * the id is missing or of the wrong type, and the quoted field name appears in that failure
 * message. unbind may run once: a second call throws because target has been nulled.
 */
package cn.bm.triplist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class GridSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GridSiteAdapter.ViewHolder target;

    @UiThread
    public GridSiteAdapter$ViewHolder_ViewBinding(GridSiteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Must run on the UI thread; each view has to exist in source with the stated class.
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tvTicketNumber'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridSiteAdapter.ViewHolder target = this.target;
        // target doubles as the "already unbound" flag, so the check precedes clearing it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to the row views.
        target.ivTime = null;
        target.tvTime = null;
        target.tvTicketNumber = null;
        target.llRoot = null;
    }
}
