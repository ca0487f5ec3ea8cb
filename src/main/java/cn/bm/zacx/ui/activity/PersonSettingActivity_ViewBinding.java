/*
 * Binds the person-settings screen's views into PersonSettingActivity's fields by resource id. It
 * also sends taps on five of them (left title icon, right title text, add-relatives row, real-name
 * row, head picture) to the activity's onClickView through debounced listeners. The two-argument
 * constructor does every lookup against a root view; the one-argument form uses the window's decor
 * view. unbind undoes both steps and may run only once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PersonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PersonSettingActivity target;

  /**
   * Each clickable view is also held here, apart from the activity's field, so unbind can still
   * detach its listener.
   */
  private View ivTitleLeftView;

  private View tvTitleRightView;

  private View llAddRelativesView;

  private View llRealView;

  private View ivHeadPicView;

  @UiThread
  public PersonSettingActivity_ViewBinding(PersonSettingActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSettingActivity_ViewBinding(final PersonSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // what that error names. castView then checks the type, so a view of the wrong class fails
    // here, not at first use.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // has handled its queued work. A quick double tap therefore reaches onClickView once. The
    // activity tells the five sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without a tap handler are looked up and type-checked in a single call.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickView'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_relatives_name = Utils.findRequiredViewAsType(source, R.id.tv_relatives_name, "field 'tv_relatives_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // The nick name, address, email and relatives-phone fields are bound as EditText despite the
    // tv_ prefix.
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", EditText.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", EditText.class);
    target.tv_relatives_phone = Utils.findRequiredViewAsType(source, R.id.tv_relatives_phone, "field 'tv_relatives_phone'", EditText.class);
    target.cb_boy = Utils.findRequiredViewAsType(source, R.id.cb_boy, "field 'cb_boy'", CheckBox.class);
    target.cb_girl = Utils.findRequiredViewAsType(source, R.id.cb_girl, "field 'cb_girl'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_relatives, "field 'll_add_relatives' and method 'onClickView'");
    target.ll_add_relatives = Utils.castView(view, R.id.ll_add_relatives, "field 'll_add_relatives'", LinearLayout.class);
    llAddRelativesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real, "field 'll_real' and method 'onClickView'");
    target.ll_real = Utils.castView(view, R.id.ll_real, "field 'll_real'", LinearLayout.class);
    llRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_pic, "field 'iv_head_pic' and method 'onClickView'");
    target.iv_head_pic = Utils.castView(view, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
    ivHeadPicView = view;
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
    PersonSettingActivity target = this.target;
    // A second call throws here because the first call nulled this.target before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbind.
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_real_name = null;
    target.tv_relatives_name = null;
    target.tv_sex = null;
    target.tv_nick_name = null;
    target.tv_address = null;
    target.tv_email = null;
    target.tv_relatives_phone = null;
    target.cb_boy = null;
    target.cb_girl = null;
    target.recyclerView = null;
    target.ll_add_relatives = null;
    target.ll_real = null;
    target.iv_head_pic = null;

    // Removing the listeners releases the anonymous classes, which hold the activity, from the
    // views.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llAddRelativesView.setOnClickListener(null);
    llAddRelativesView = null;
    llRealView.setOnClickListener(null);
    llRealView = null;
    ivHeadPicView.setOnClickListener(null);
    ivHeadPicView = null;
  }
}
