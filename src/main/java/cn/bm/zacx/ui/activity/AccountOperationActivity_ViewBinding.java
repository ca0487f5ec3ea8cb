/*
 * Butter Knife view binding for AccountOperationActivity. It looks up the back icon, header, right
 * title, tab layout and record list in the source view, stores them in the activity's fields, and
 * routes back-icon clicks to onClickView through a debouncing listener. Any missing or wrongly
 * typed view makes the lookup throw during binding. unbind nulls every bound field and detaches
 * the listener, and a second call throws.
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

import com.flyco.tablayout.CommonTabLayout;

public class AccountOperationActivity_ViewBinding implements Unbinder {
    private AccountOperationActivity target;

    private View titleLeftView;

    @UiThread
    public AccountOperationActivity_ViewBinding(AccountOperationActivity target) {
        // The one-argument form binds against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountOperationActivity_ViewBinding(final AccountOperationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        titleLeftView = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // on back calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        target.common_tablayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'common_tablayout'", CommonTabLayout.class);
        target.recyclerView_operation = Utils.findRequiredViewAsType(source, R.id.recyclerView_operation, "field 'recyclerView_operation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_header = null;
        target.tv_title_right = null;
        target.common_tablayout = null;
        target.recyclerView_operation = null;

        // titleLeftView is kept separately so the listener can still be cleared after the activity
        // fields are nulled.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
