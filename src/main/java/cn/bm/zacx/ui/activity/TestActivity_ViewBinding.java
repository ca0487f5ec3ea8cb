/*
 * Wires `TestActivity`'s four annotated view fields to views in a given root and clears them again
 * on `unbind`. Each lookup fails fast if the id is absent or the view has a different type.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.tamic.jswebview.view.ProgressBarWebView;
import com.youth.banner.Banner;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressBarWebView.class);
        target.mwebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mwebView'", WebView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rl_toot = Utils.findRequiredViewAsType(source, R.id.rl_toot, "field 'rl_toot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        // A second `unbind` call throws, because the first one nulls `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // `target` is cleared before the fields, so the state-check above catches any repeat call.
        this.target = null;

        target.webView = null;
        target.mwebView = null;
        target.banner = null;
        target.rl_toot = null;
    }
}
