/*
 * Binds the quick-buy screen's views by id into the activity's fields and routes clicks on the
 * title-left and confirm views to onClickView. The constructor looks up every required view under
 * a root view; unbind reverses this, clearing each field and both click listeners, and fails if
 * called a second time.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class FastBuyTicketsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind.
   */
  private FastBuyTicketsActivity target;

  /**
   * Kept so unbind can detach the listener from the exact view it was set on.
   */
  private View viewTitleLeft;

  private View viewMakeSure;

  @UiThread
  public FastBuyTicketsActivity_ViewBinding(FastBuyTicketsActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastBuyTicketsActivity_ViewBinding(final FastBuyTicketsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.rv_line = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rv_line'", RecyclerView.class);
    target.rv_num = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rv_num'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.main_line, "field 'mLine'", ImageView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_make_sure, "field 'btnMakeSure' and method 'onClickView'");
    target.btnMakeSure = Utils.castView(view, R.id.btn_make_sure, "field 'btnMakeSure'", FancyButton.class);
    viewMakeSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.fl_bar = Utils.findRequiredViewAsType(source, R.id.fl_bar, "field 'fl_bar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastBuyTicketsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.iv_title_right = null;
    target.tv_header = null;
    target.rv_line = null;
    target.rv_num = null;
    target.mRootView = null;
    target.et_num = null;
    target.et_money = null;
    target.mLine = null;
    target.tvLineName = null;
    target.btnMakeSure = null;
    target.fl_bar = null;

    // Detaching listeners stops the views from keeping a reference to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewMakeSure.setOnClickListener(null);
    viewMakeSure = null;
  }
}
