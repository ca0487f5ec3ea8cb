/*
 * Connects AddCardActivity's annotated view fields to the views with matching ids under a root
 * view. Three of those views get click listeners that forward to onClickView. The clickable views
 * are kept so unbind can detach their listeners. unbind clears every field and listener, and a
 * repeat call throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. unbind checks it to reject a second call.
   */
  private AddCardActivity target;

  /**
   * This field and the next two hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewIvTitleLeft;

  private View viewBtSubmit;

  private View viewRlPc;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The description names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewIvTitleLeft = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These views only need a field, so each one is found and type-checked in a single call.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_card = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edt_card'", EditText.class);
    target.edt_name_khwd = Utils.findRequiredViewAsType(source, R.id.edt_name_khwd, "field 'edt_name_khwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickView'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pc, "field 'rl_pc' and method 'onClickView'");
    target.rl_pc = Utils.castView(view, R.id.rl_pc, "field 'rl_pc'", RelativeLayout.class);
    viewRlPc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // Rejects a second unbind after the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including tv_title_right, which has no listener.
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.edt_name = null;
    target.edt_card = null;
    target.edt_name_khwd = null;
    target.bt_submit = null;
    target.rl_pc = null;
    target.tv_tips = null;
    target.tv_pc = null;

    // Removing each listener drops the view's hold on the listener, which captures target.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewRlPc.setOnClickListener(null);
    viewRlPc = null;
  }
}
