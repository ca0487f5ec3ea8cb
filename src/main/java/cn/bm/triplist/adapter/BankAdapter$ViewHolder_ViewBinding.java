/*
 * Fills the view fields of a BankAdapter.ViewHolder from a row view, and clears them again, under
 * the ButterKnife Unbinder contract. The constructor looks up each of the eight views by resource
 * id in the given source view and assigns it to the holder. unbind later nulls those same fields.
 * The holder is kept in target between the two calls, so unbind can succeed only once for each
 * binding constructed.
 */
package cn.bm.triplist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. The constructor sets it and unbind resets it to null, and unbind
     * treats that null as its already-unbound marker.
     */
    private BankAdapter.ViewHolder target;

    @UiThread
    public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or if the view found is not of the
        // requested class. The quoted string names the field in that error message.
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
        target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
        target.rl_bank_bg = Utils.findRequiredViewAsType(source, R.id.rl_bank_bg, "field 'rl_bank_bg'", RelativeLayout.class);
        target.iv_card_head = Utils.findRequiredViewAsType(source, R.id.iv_card_head, "field 'iv_card_head'", ImageView.class);
        target.iv_bank_bg = Utils.findRequiredViewAsType(source, R.id.iv_bank_bg, "field 'iv_bank_bg'", ImageView.class);
        target.fl_pre_delete = Utils.findRequiredViewAsType(source, R.id.fl_pre_delete, "field 'fl_pre_delete'", FrameLayout.class);
        target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankAdapter.ViewHolder target = this.target;
        // A second unbind call reaches this check and throws instead of quietly doing nothing,
        // because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_card_name = null;
        target.tv_card_type = null;
        target.tv_card_number = null;
        target.rl_bank_bg = null;
        target.iv_card_head = null;
        target.iv_bank_bg = null;
        target.fl_pre_delete = null;
        target.fl_root = null;
    }
}
