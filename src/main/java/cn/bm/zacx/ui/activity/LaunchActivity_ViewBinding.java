/*
 * Binds the launch screen's four view fields to views found under a source view. Only the skip
 * link gets a click listener, which calls the activity's onClickView. unbind works once: it nulls
 * the four fields and detaches that listener, and a second call throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;

    /**
     * Kept separately so the listener can be removed after the activity's jumpAd field has been
     * nulled.
     */
    private View viewJumpAd;

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
        this.target = target;

        View view;
        target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
        target.startPic = Utils.findRequiredViewAsType(source, R.id.start_pic, "field 'startPic'", ImageView.class);
        // The untyped view is fetched first because it is both cast into jumpAd and given the
        // debounced click listener.
        view = Utils.findRequiredView(source, R.id.jump_ad, "field 'jumpAd' and method 'onClickView'");
        target.jumpAd = Utils.castView(view, R.id.jump_ad, "field 'jumpAd'", LinearLayout.class);
        viewJumpAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.jump_time = Utils.findRequiredViewAsType(source, R.id.jump_time, "field 'jump_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchActivity target = this.target;
        // The target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootFl = null;
        target.startPic = null;
        target.jumpAd = null;
        target.jump_time = null;

        // The listener captures the activity, so removing it stops the view from keeping the
        // activity reachable.
        viewJumpAd.setOnClickListener(null);
        viewJumpAd = null;
    }
}
