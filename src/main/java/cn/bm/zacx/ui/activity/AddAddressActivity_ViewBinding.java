/*
 * Connects AddAddressActivity's annotated view fields to the views with matching ids under a root
 * view. Four of those views also get click listeners that forward to onClickView. References to
 * the clickable views are kept so that unbind can detach their listeners. unbind clears every
 * field and listener, and calling it a second time throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the marker for whether bindings are
   * still live.
   */
  private AddAddressActivity target;

  /**
   * This field and the next three hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewIvTitleLeft;

  private View viewTvTitleRight;

  private View viewTvDeleteAddress;

  private View viewIvDefault;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root. The activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewIvTitleLeft = view;
    // A debouncing listener ignores repeated clicks that arrive in quick succession. Each accepted
    // click is forwarded to onClickView with the clicked view, so its getId selects the switch
    // case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // A view that is bound but not clicked is looked up and type-checked in one call.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickView'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tv_delete_address' and method 'onClickView'");
    target.tv_delete_address = Utils.castView(view, R.id.tv_delete_address, "field 'tv_delete_address'", TextView.class);
    viewTvDeleteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
    target.et_input_address = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'et_input_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'iv_default' and method 'onClickView'");
    target.iv_default = Utils.castView(view, R.id.iv_default, "field 'iv_default'", ImageView.class);
    viewIvDefault = view;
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
    AddAddressActivity target = this.target;
    // A second unbind call fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity holds no view references after unbind.
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_delete_address = null;
    target.et_input_name = null;
    target.et_input_phone = null;
    target.et_input_address = null;
    target.iv_default = null;

    // Detaching each listener removes the view's reference to the anonymous listener, which
    // captures target.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewTvDeleteAddress.setOnClickListener(null);
    viewTvDeleteAddress = null;
    viewIvDefault.setOnClickListener(null);
    viewIvDefault = null;
  }
}
