/*
 * Connects EditConstactActivity's header, both inputs and its three clickable views to views
 * looked up by id in a source view. Clicks on the back icon, the save text and the delete text all
 * go to one onClickView, which tells them apart by view id. unbind nulls every field and detaches
 * all three listeners. The one-argument constructor takes the window's decor view, so the layout
 * must be set before binding.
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

public class EditConstactActivity_ViewBinding implements Unbinder {
  private EditConstactActivity target;

  /**
   * A reference to each clickable view is kept so unbind can remove its click listener later.
   */
  private View viewTitleLeft;

  private View viewDeleteContast;

  private View viewTitleRight;

  @UiThread
  public EditConstactActivity_ViewBinding(EditConstactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditConstactActivity_ViewBinding(final EditConstactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // Each debouncing listener ignores a click that follows another too quickly, so a double tap
    // on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // The save text is bound both as a field and as a click source, since the activity sets its
    // label and also handles its clicks.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickView'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The delete text is bound and clickable even when the activity hides it in add mode;
    // onClickView then also checks that a contact exists.
    view = Utils.findRequiredView(source, R.id.tv_delete_contast, "field 'tv_delete_contast' and method 'onClickView'");
    target.tv_delete_contast = Utils.castView(view, R.id.tv_delete_contast, "field 'tv_delete_contast'", TextView.class);
    viewDeleteContast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConstactActivity target = this.target;
    // Clearing can happen only once; a repeated call throws because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_delete_contast = null;
    target.et_input_phone = null;
    target.et_input_name = null;

    // All three listeners are removed so none of the views keeps a reference to the activity after
    // unbinding.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewDeleteContast.setOnClickListener(null);
    viewDeleteContast = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
