/*
 * Butter Knife view binding for AboardInspectTicketActivity. The constructor finds each required
 * view in the source view, casts it and writes it into the activity's fields, and wires the back
 * icon to onClickView through a debouncing listener. unbind reverses this by nulling the fields
 * and removing the click listener, and it may run only once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AboardInspectTicketActivity_ViewBinding implements Unbinder {
    private AboardInspectTicketActivity target;

    private View titleLeftView;

    @UiThread
    public AboardInspectTicketActivity_ViewBinding(AboardInspectTicketActivity target) {
        // Without an explicit source view, binding searches the window's decor view, so it must
        // run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboardInspectTicketActivity_ViewBinding(final AboardInspectTicketActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboardInspectTicketActivity target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_header = null;
        target.tv_title_right = null;
        target.recyclerView = null;

        // The listener is removed through the saved view because the activity's field was already
        // nulled above.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
