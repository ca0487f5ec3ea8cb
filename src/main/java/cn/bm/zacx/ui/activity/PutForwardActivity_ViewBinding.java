/*
 * Binds the withdrawal screen's ten views into PutForwardActivity's fields by resource id. Taps on
 * the left title icon, the card row and the submit button go to its onClickView, which switches on
 * the view id. Lookups run against the given root view, or the window's decor view in the
 * one-argument constructor. unbind clears the fields, detaches those three listeners and throws if
 * called again; the rule row's listener comes from the activity and is not touched here.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PutForwardActivity_ViewBinding implements Unbinder {
  private PutForwardActivity target;

  /**
   * One field per clickable view, kept so unbind can detach its listener after the activity's
   * field is nulled.
   */
  private View ivTitleLeftView;

  private View rlPutForwardView;

  private View btPutForwardView;

  @UiThread
  public PutForwardActivity_ViewBinding(PutForwardActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardActivity_ViewBinding(final PutForwardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    // Ignores a tap arriving before the main thread has handled its queued work, so such a double
    // tap on any of the three views reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.tv_bank_card = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tv_bank_card'", TextView.class);
    target.tv_max_money = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tv_max_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_put_forward, "field 'rl_put_forward' and method 'onClickView'");
    target.rl_put_forward = Utils.castView(view, R.id.rl_put_forward, "field 'rl_put_forward'", RelativeLayout.class);
    rlPutForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_put_forward, "field 'bt_put_forward' and method 'onClickView'");
    target.bt_put_forward = Utils.castView(view, R.id.bt_put_forward, "field 'bt_put_forward'", Button.class);
    btPutForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The amount field, checkbox and rule row get no handler here.
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", EditText.class);
    target.cb_put_forward_rule = Utils.findRequiredViewAsType(source, R.id.cb_put_forward_rule, "field 'cb_put_forward_rule'", CheckBox.class);
    target.ll_put_forward_rule = Utils.findRequiredViewAsType(source, R.id.ll_put_forward_rule, "field 'll_put_forward_rule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwardActivity target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_bank_card = null;
    target.tv_max_money = null;
    target.rl_put_forward = null;
    target.bt_put_forward = null;
    target.et_input_money = null;
    target.cb_put_forward_rule = null;
    target.ll_put_forward_rule = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity, from the
    // views.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    rlPutForwardView.setOnClickListener(null);
    rlPutForwardView = null;
    btPutForwardView.setOnClickListener(null);
    btPutForwardView = null;
  }
}
