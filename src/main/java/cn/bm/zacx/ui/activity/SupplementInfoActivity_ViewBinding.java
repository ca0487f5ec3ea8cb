/*
 * Connects SupplementInfoActivity's annotated fields to views under a root view, and sends clicks
 * on iv_title_left and bt_put_forward to onClickView. The constructor fills all six fields and
 * attaches the two click listeners, and unbind clears the fields and removes the listeners; a
 * second unbind throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class SupplementInfoActivity_ViewBinding implements Unbinder {
  private SupplementInfoActivity target;

  /**
   * Holds the bt_put_forward view so unbind can remove its click listener.
   */
  private View view2131296350;

  /**
   * Holds the iv_title_left view so unbind can remove its click listener.
   */
  private View view2131296645;

  @UiThread
  public SupplementInfoActivity_ViewBinding(SupplementInfoActivity target) {
    // Uses the window's decor view as the root, so the bound ids are looked up in the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplementInfoActivity_ViewBinding(final SupplementInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing, and castView fails if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131296645 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_bank_card = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'et_bank_card'", EditText.class);
    target.et_bank_deposit = Utils.findRequiredViewAsType(source, R.id.et_bank_deposit, "field 'et_bank_deposit'", EditText.class);
    // The submit button is bound the same way, so rapid repeat taps are dropped before they reach
    // the presenter save.
    view = Utils.findRequiredView(source, R.id.bt_put_forward, "field 'bt_put_forward' and method 'onClickView'");
    target.bt_put_forward = Utils.castView(view, R.id.bt_put_forward, "field 'bt_put_forward'", Button.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail right away instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.et_user_name = null;
    target.et_bank_card = null;
    target.et_bank_deposit = null;
    target.bt_put_forward = null;

    // Detaching the listeners stops the stored views from keeping the activity reachable after
    // unbind.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
