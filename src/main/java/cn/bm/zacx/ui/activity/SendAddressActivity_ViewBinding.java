/*
 * Binds SendAddressActivity's annotated fields to views found under a root view. Clicks on the
 * title icon, ll_meet, ll_give and bt_submit are all routed to onClickView through debouncing
 * listeners. The clickable views are kept in the view2131296723-style fields so unbind can remove
 * their listeners later. unbind then clears the target's fields and may run only once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.amap.api.maps.MapView;

public class SendAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SendAddressActivity target;

  private View view2131296723;

  private View view2131296645;

  private View view2131296739;

  private View view2131296352;

  @UiThread
  public SendAddressActivity_ViewBinding(SendAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAddressActivity_ViewBinding(final SendAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131296723 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap on submit reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Views without click handling are found and cast in a single call and are not kept for
    // unbind.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_meet_address = Utils.findRequiredViewAsType(source, R.id.tv_meet_address, "field 'tv_meet_address'", TextView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_meet, "field 'll_meet' and method 'onClickView'");
    target.ll_meet = Utils.castView(view, R.id.ll_meet, "field 'll_meet'", LinearLayout.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give, "field 'll_give' and method 'onClickView'");
    target.ll_give = Utils.castView(view, R.id.ll_give, "field 'll_give'", LinearLayout.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickView'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAddressActivity target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_meet_address = null;
    target.tv_send_address = null;
    target.tv_title_right = null;
    target.ll_meet = null;
    target.ll_give = null;
    target.bt_submit = null;
    target.mapView = null;

    // Removing the listeners stops the kept views from holding the activity after unbind.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
