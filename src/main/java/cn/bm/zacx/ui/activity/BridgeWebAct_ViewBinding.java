/*
 * Stores BridgeWebAct's title-bar views, web view and root layout, found under a root view, in the
 * activity's fields, and nulls them again in unbind. No listeners are set, so unbind only has
 * fields to clear. A missing id or wrong view type throws while binding.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;
import cn.bm.zacx.view.ProgressBarWebView;

public class BridgeWebAct_ViewBinding implements Unbinder {
  private BridgeWebAct target;

  @UiThread
  public BridgeWebAct_ViewBinding(BridgeWebAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BridgeWebAct_ViewBinding(BridgeWebAct target, View source) {
    this.target = target;

    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // The field webView is bound to R.id.pb_webView, whose view must be a ProgressBarWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.pb_webView, "field 'webView'", ProgressBarWebView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BridgeWebAct target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.webView = null;
    target.parent = null;
  }
}
