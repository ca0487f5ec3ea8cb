/*
 * Butter Knife view binding for ActivityInfoActivity. The constructor resolves the header views,
 * the promotion title and description text views and the detail list from the source view into the
 * activity's fields, and hooks the back icon to onClickView through a debouncing listener. unbind
 * clears each of those fields, detaches the click listener and marks the binding as cleared, so it
 * cannot be undone twice.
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

public class ActivityInfoActivity_ViewBinding implements Unbinder {
    private ActivityInfoActivity target;

    private View titleLeftView;

    @UiThread
    public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target) {
        // Passing the decor view lets the lookups search the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityInfoActivity_ViewBinding(final ActivityInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a lookup failure says
        // which binding needed this view.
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
        target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
        target.tv_activity_content = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tv_activity_content'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityInfoActivity target = this.target;
        // Throws if unbind already ran, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_header = null;
        target.tv_title_right = null;
        target.tv_activity_title = null;
        target.tv_activity_content = null;
        target.recyclerView = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
