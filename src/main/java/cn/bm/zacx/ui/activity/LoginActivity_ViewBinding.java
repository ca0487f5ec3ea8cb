/*
 * Binds LoginActivity's view fields to the views in its layout and sends clicks on five of them to
 * onClickView. The constructor looks up each required view by id and assigns it to the matching
 * field. For clickable views it also remembers the view and attaches a debouncing listener. unbind
 * undoes all of this once: it nulls every field, detaches every listener and rejects a second
 * call.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it, and that is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Clickable views are kept separately so unbind can remove their listeners after the activity
     * fields are cleared.
     */
    private View viewIvTitleLeft;
    private View viewTvBack;
    private View viewBtGetcode;
    private View viewAlRule;
    private View viewBtLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
        target.ll_yzm = Utils.findRequiredViewAsType(source, R.id.ll_yzm, "field 'll_yzm'", LinearLayout.class);
        // For clickable views, find and cast happen in two steps so the same View can also receive
        // a listener.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        viewIvTitleLeft = view;
        // ButterKnife's DebouncingOnClickListener suppresses repeat clicks that arrive in quick
        // succession before forwarding to onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.et_userphone = Utils.findRequiredViewAsType(source, R.id.et_userphone, "field 'et_userphone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'bt_getcode' and method 'onClickView'");
        target.bt_getcode = Utils.castView(view, R.id.bt_getcode, "field 'bt_getcode'", TextView.class);
        viewBtGetcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClickView'");
        target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClickView'");
        target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
        viewBtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.al_rule, "field 'al_rule' and method 'onClickView'");
        target.al_rule = Utils.castView(view, R.id.al_rule, "field 'al_rule'", LinearLayout.class);
        viewAlRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails loudly instead of silently nulling an already cleared activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a partially finished unbind still counts as done.
        this.target = null;

        target.header_bar = null;
        target.ll_yzm = null;
        target.iv_title_left = null;
        target.tv_header = null;
        target.et_userphone = null;
        target.et_code = null;
        target.bt_getcode = null;
        target.tv_back = null;
        target.bt_login = null;
        target.al_rule = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        viewIvTitleLeft.setOnClickListener(null);
        viewIvTitleLeft = null;
        viewBtGetcode.setOnClickListener(null);
        viewBtGetcode = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
        viewAlRule.setOnClickListener(null);
        viewAlRule = null;
    }
}
