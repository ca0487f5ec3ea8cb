/*
 * Binds WechatLoginActivity's fields to views under a root view and routes clicks on
 * iv_title_left, rl_wechat_login, tv_login_regist and tv_rule to onClickView, then undoes both on
 * unbind. header_bar and tv_header are looked up and type-checked without listeners. The four
 * clickable views are also held here, so unbind can detach their listeners once the activity's
 * fields are nulled. A second unbind throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class WechatLoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings are already cleared.
   */
  private WechatLoginActivity target;

  private View viewIvTitleLeft;

  private View viewRlWechatLogin;

  private View viewTvLoginRegist;

  private View viewTvRule;

  @UiThread
  public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
    // Uses the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatLoginActivity_ViewBinding(final WechatLoginActivity target, View source) {
    this.target = target;

    View view;
    // header_bar is checked against AutoRelativeLayout, so the layout view with that id must be
    // that class or the lookup throws.
    target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewIvTitleLeft = view;
    // Further clicks are dropped until the re-enable step this listener posts has run. A double
    // tap on rl_wechat_login therefore sends one auth request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_login, "field 'rl_wechat_login' and method 'onClickView'");
    target.rl_wechat_login = Utils.castView(view, R.id.rl_wechat_login, "field 'rl_wechat_login'", RelativeLayout.class);
    viewRlWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "field 'tv_login_regist' and method 'onClickView'");
    target.tv_login_regist = Utils.castView(view, R.id.tv_login_regist, "field 'tv_login_regist'", TextView.class);
    viewTvLoginRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onClickView'");
    target.tv_rule = Utils.castView(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    viewTvRule = view;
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
    WechatLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind reach the exception above.
    this.target = null;

    target.header_bar = null;
    target.iv_title_left = null;
    target.tv_header = null;
    target.rl_wechat_login = null;
    target.tv_login_regist = null;
    target.tv_rule = null;

    // The stored views are used here because the activity's fields were nulled above. Removing the
    // listeners releases the anonymous listeners that capture the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewRlWechatLogin.setOnClickListener(null);
    viewRlWechatLogin = null;
    viewTvLoginRegist.setOnClickListener(null);
    viewTvLoginRegist = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
