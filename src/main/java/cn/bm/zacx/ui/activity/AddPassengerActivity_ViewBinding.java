/*
 * Connects the add-passenger screen's layout views to the activity's fields and sends taps on
 * three of them to the activity's onClickView. unbind undoes all of this. The two-argument
 * constructor looks up each id under a root view and casts it, and Utils throws if an id is
 * missing or has the wrong type. The one-argument form uses the window's decor view as that root.
 * The three clickable views are also kept in private fields so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AddPassengerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddPassengerActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The next two fields serve the same
   * purpose for their views.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewDeleteContast;

  @UiThread
  public AddPassengerActivity_ViewBinding(AddPassengerActivity target) {
    // Searches the whole decor view, so the activity's layout must already be inflated when this
    // runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPassengerActivity_ViewBinding(final AddPassengerActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the view is absent. The view is
    // then cast for the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // All three clickable views forward to the same onClickView, so the activity has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickView'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.cb_adult = Utils.findRequiredViewAsType(source, R.id.cb_adult, "field 'cb_adult'", CheckBox.class);
    target.cb_children = Utils.findRequiredViewAsType(source, R.id.cb_children, "field 'cb_children'", CheckBox.class);
    target.et_passenger_name = Utils.findRequiredViewAsType(source, R.id.et_passenger_name, "field 'et_passenger_name'", EditText.class);
    target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", EditText.class);
    target.et_passenger_phone = Utils.findRequiredViewAsType(source, R.id.et_passenger_phone, "field 'et_passenger_phone'", EditText.class);
    target.bt_add_passenger = Utils.findRequiredViewAsType(source, R.id.bt_add_passenger, "field 'bt_add_passenger'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_contast, "field 'tv_delete_contast' and method 'onClickView'");
    target.tv_delete_contast = Utils.castView(view, R.id.tv_delete_contast, "field 'tv_delete_contast'", TextView.class);
    viewDeleteContast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
    target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
    target.tv_t3 = Utils.findRequiredViewAsType(source, R.id.tv_t3, "field 'tv_t3'", TextView.class);
    target.tv_t4 = Utils.findRequiredViewAsType(source, R.id.tv_t4, "field 'tv_t4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPassengerActivity target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.cb_adult = null;
    target.cb_children = null;
    target.et_passenger_name = null;
    target.et_card_no = null;
    target.et_passenger_phone = null;
    target.bt_add_passenger = null;
    target.tv_delete_contast = null;
    target.tv_t1 = null;
    target.tv_t2 = null;
    target.tv_t3 = null;
    target.tv_t4 = null;

    // Each anonymous listener captures the final target, so it must be removed from its view, or
    // the view keeps the activity reachable.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewDeleteContast.setOnClickListener(null);
    viewDeleteContast = null;
  }
}
