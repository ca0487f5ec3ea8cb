/*
 * Connects RechargeActivity's annotated fields to views under a root view, and sends clicks on the
 * back icon, both payment rows and the pay button to onClickView. unbind clears all fields and
 * removes those four listeners. A second call throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * These four views are kept so unbind can detach their click listeners after the target's fields
   * have been set to null.
   */
  private View titleLeftView;

  private View wxpayView;

  private View alipayView;

  private View payView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the root, so all ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout. The message names both the field and the onClickView
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // Every listener here calls the same onClickView, which switches on the view id. Debouncing
    // drops rapid repeat taps, so one double tap on pay does not start two recharges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0 );
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // The row layouts are what get tapped. The checkboxes inside them are only toggled through
    // onClickView and the activity's own change listeners.
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'll_wxpay' and method 'onClickView'");
    target.ll_wxpay = Utils.castView(view, R.id.ll_wxpay, "field 'll_wxpay'", LinearLayout.class);
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0 );
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onClickView'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0 );
      }
    });
    // The checkboxes get no click binding here. initData sets their change listeners and needs
    // these fields to be set before it runs.
    target.cb_wx_pay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cb_wx_pay'", CheckBox.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
    target.cb_pay_rule = Utils.findRequiredViewAsType(source, R.id.cb_pay_rule, "field 'cb_pay_rule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onClickView'");
    target.bt_pay = Utils.castView(view, R.id.bt_pay, "field 'bt_pay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0 );
      }
    });
    // The amount field is read only when pay is tapped, so it needs no listener.
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", EditText.class);
    target.ll_pay_rule = Utils.findRequiredViewAsType(source, R.id.ll_pay_rule, "field 'll_pay_rule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.ll_wxpay = null;
    target.ll_alipay = null;
    target.cb_wx_pay = null;
    target.cb_ali_pay = null;
    target.cb_pay_rule = null;
    target.bt_pay = null;
    target.et_input_money = null;
    target.ll_pay_rule = null;

    // Removing the listeners lets the views drop their captured references to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
