/*
 * Connects WalletActivity's fields to views in a root view and sends clicks on iv_title_left,
 * rl_coupon, rl_recharge and rl_put_forward to onClickView, undoing both on unbind. The
 * constructor looks up every id and throws if one is missing or has the wrong class. The four
 * clickable views are also stored here, so their listeners can be removed after the activity's
 * fields are cleared. tv_title_right and tv_wallet are only looked up and type-checked.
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

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and that null state is what rejects a second unbind.
   */
  private WalletActivity target;

  /**
   * Kept so unbind can still reach the view after target.iv_title_left has been cleared.
   */
  private View viewIvTitleLeft;

  private View viewRlCoupon;

  private View viewRlPutForward;

  private View viewRlRecharge;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the search root, so the activity's layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewIvTitleLeft = view;
    // The debouncing listener drops extra clicks until the re-enable it posts has run, so a fast
    // double tap starts only one screen through onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // No listener is attached here. The activity's initData attaches one that opens BillActivity.
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onClickView'");
    target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    viewRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rl_recharge' and method 'onClickView'");
    target.rl_recharge = Utils.castView(view, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    viewRlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_put_forward, "field 'rl_put_forward' and method 'onClickView'");
    target.rl_put_forward = Utils.castView(view, R.id.rl_put_forward, "field 'rl_put_forward'", RelativeLayout.class);
    viewRlPutForward = view;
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
    WalletActivity target = this.target;
    // Throws on a repeat call, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed, which is why the listener
    // removal below goes through the views stored in this binding.
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_wallet = null;
    target.rl_coupon = null;
    target.rl_recharge = null;
    target.rl_put_forward = null;

    // Detaching the listeners releases the anonymous listeners that capture the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
    viewRlPutForward.setOnClickListener(null);
    viewRlPutForward = null;
    viewRlRecharge.setOnClickListener(null);
    viewRlRecharge = null;
  }
}
