/*
 * Binds ChooseBusLineActivity's header bar, back icon, route list and two header city labels to
 * its fields, and sends clicks on the header bar and back icon to onClickView. unbind nulls those
 * fields, detaches both click listeners and throws IllegalStateException if it is called a second
 * time.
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

import com.zhy.autolayout.AutoRelativeLayout;

public class ChooseBusLineActivity_ViewBinding implements Unbinder {
    private ChooseBusLineActivity target;

    private View viewHeaderBar;
    private View viewIvTitleLeft;

    @UiThread
    public ChooseBusLineActivity_ViewBinding(ChooseBusLineActivity target) {
        // Searches from the window's decor view, so the activity's content layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseBusLineActivity_ViewBinding(final ChooseBusLineActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws with this field description; castView then
        // checks that the view is an AutoRelativeLayout.
        view = Utils.findRequiredView(source, R.id.header_bar, "field 'headerBar' and method 'onClickView'");
        target.headerBar = Utils.castView(view, R.id.header_bar, "field 'headerBar'", AutoRelativeLayout.class);
        viewHeaderBar = view;
        // Both click views share onClickView, which decides what to do from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.rvChooseBusLine = Utils.findRequiredViewAsType(source, R.id.rv_choose_bus_line, "field 'rvChooseBusLine'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClickView'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        viewIvTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvHeaderStartCity = Utils.findRequiredViewAsType(source, R.id.tv_header_start_city, "field 'tvHeaderStartCity'", TextView.class);
        target.tvHeaderEndCity = Utils.findRequiredViewAsType(source, R.id.tv_header_end_city, "field 'tvHeaderEndCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBusLineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBar = null;
        target.rvChooseBusLine = null;
        target.ivTitleLeft = null;
        target.tvHeaderStartCity = null;
        target.tvHeaderEndCity = null;

        // The listeners capture the activity, so removing them stops the views from referencing it
        // after unbind.
        viewHeaderBar.setOnClickListener(null);
        viewHeaderBar = null;
        viewIvTitleLeft.setOnClickListener(null);
        viewIvTitleLeft = null;
    }
}
