/*
 * Binds the single tv_num field of a FastBuyTicketsNumAdapter.ViewHolder from a row view and
 * clears it in unbind, which succeeds once for each binding.
 */
package cn.bm.triplist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class FastBuyTicketsNumAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FastBuyTicketsNumAdapter.ViewHolder target;

    @UiThread
    public FastBuyTicketsNumAdapter$ViewHolder_ViewBinding(FastBuyTicketsNumAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if tv_num is missing from source or is not a TextView.
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastBuyTicketsNumAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_num = null;
    }
}
