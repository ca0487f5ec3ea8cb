/*
 * Connects `TicketChangesRefundActivity` to its layout. It assigns the ten annotated view fields
 * from a root view and routes clicks on the refund button to `onClickView`. `unbind` reverses this
 * by nulling the fields, detaching the click listener and dropping the activity reference. After
 * that, a second `unbind` throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class TicketChangesRefundActivity_ViewBinding implements Unbinder {
    private TicketChangesRefundActivity target;

    /**
     * Kept separately from `target.tv_refund` so `unbind` can still remove the listener after the
     * activity's fields are cleared.
     */
    private View refundView;

    @UiThread
    public TicketChangesRefundActivity_ViewBinding(TicketChangesRefundActivity target) {
        // Binds against the decor view, so it works only after the activity has set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicketChangesRefundActivity_ViewBinding(final TicketChangesRefundActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click method, so a missing `tv_refund` is
        // reported as needed by both. `castView` then checks that it is a `Button`.
        target.tv_refund = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tv_refund' and method 'onClickView'"), R.id.tv_refund, "field 'tv_refund'", Button.class);
        refundView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not send
        // `cancelRefund` twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through so the `switch` in `onClickView` can match its
                // id to `R.id.tv_refund`.
                target.onClickView(v);
            }
        });
        target.tv_return_money = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tv_return_money'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
        target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.tv_breakCost = Utils.findRequiredViewAsType(source, R.id.tv_breakCost, "field 'tv_breakCost'", TextView.class);
        target.ll_breakCost = Utils.findRequiredViewAsType(source, R.id.ll_breakCost, "field 'll_breakCost'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketChangesRefundActivity target = this.target;
        // Guards against unbinding twice; the first call nulls `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields releases views held by the activity.
        target.tv_refund = null;
        target.tv_return_money = null;
        target.tv_coupon = null;
        target.tv_line = null;
        target.tv_start_time = null;
        target.tv_order_money = null;
        target.tv_service_money = null;
        target.tv_integral = null;
        target.tv_breakCost = null;
        target.ll_breakCost = null;

        // Removing the listener drops the anonymous listener's reference to the activity, so the
        // view no longer keeps it reachable.
        refundView.setOnClickListener(null);
        refundView = null;
    }
}
