/*
 * Fills PassengerListActivity's five view fields from its layout and nulls them on unbind. No
 * listeners are attached here, because the activity sets its own click handlers, so unbind only
 * has fields to clear.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PassengerListActivity_ViewBinding implements Unbinder {
  private PassengerListActivity target;

  @UiThread
  public PassengerListActivity_ViewBinding(PassengerListActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassengerListActivity_ViewBinding(PassengerListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a broken layout fails while binding.
    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.ll_add_passenger = Utils.findRequiredViewAsType(source, R.id.ll_add_passenger, "field 'll_add_passenger'", LinearLayout.class);
    target.recyclerView_passenger = Utils.findRequiredViewAsType(source, R.id.recyclerView_passenger, "field 'recyclerView_passenger'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerListActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.ll_add_passenger = null;
    target.recyclerView_passenger = null;
  }
}
