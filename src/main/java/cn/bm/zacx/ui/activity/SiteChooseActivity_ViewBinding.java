/*
 * Connects each annotated view field of SiteChooseActivity to the view with the matching id under
 * a root view, and sends clicks on iv_delete to onClickView through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind sets every bound
 * field to null and detaches the click listener, and a second call throws IllegalStateException.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class SiteChooseActivity_ViewBinding implements Unbinder {
    private SiteChooseActivity target;

    private View deleteView;

    @UiThread
    public SiteChooseActivity_ViewBinding(SiteChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SiteChooseActivity_ViewBinding(final SiteChooseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted field name is used in that error.
        target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
        target.recyclerView_history = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerView_history'", RecyclerView.class);
        target.tv_city_choose = Utils.findRequiredViewAsType(source, R.id.tv_city_choose, "field 'tv_city_choose'", TextView.class);
        target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", TextView.class);
        target.et_key_word = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'et_key_word'", EditText.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rl_site_list = Utils.findRequiredViewAsType(source, R.id.rl_site_list, "field 'rl_site_list'", RelativeLayout.class);
        target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
        // iv_delete is first found as a plain View so that the same instance can take the listener
        // and be kept in deleteView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickView'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        deleteView = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps clears the
        // history only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
        target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteChooseActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_header = null;
        target.recyclerView_search = null;
        target.recyclerView_history = null;
        target.tv_city_choose = null;
        target.tv_empty_content = null;
        target.et_key_word = null;
        target.iv_back = null;
        target.iv_close = null;
        target.rl_site_list = null;
        target.ll_history = null;
        target.iv_delete = null;
        target.rl_history = null;
        target.header_bar = null;

        // Detaching the listener stops the delete view from keeping a reference to the activity
        // once bindings are cleared.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
