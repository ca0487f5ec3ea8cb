/*
 * Connects EmergencyContactActivity's five view fields to views found by id, and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one fills each field with a checked lookup. unbind may succeed only once per binding.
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

public class EmergencyContactActivity_ViewBinding implements Unbinder {
  private EmergencyContactActivity activity;

  @UiThread
  public EmergencyContactActivity_ViewBinding(EmergencyContactActivity activity) {
    // Using the decor view as the root lets the lookups reach any view in the activity's window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyContactActivity_ViewBinding(EmergencyContactActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws when the id is absent or the view has a different class, and the quoted
    // field name goes into that message.
    activity.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    activity.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    activity.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    activity.ll_add_contact = Utils.findRequiredViewAsType(source, R.id.ll_add_contact, "field 'll_add_contact'", LinearLayout.class);
    activity.recyclerView_contact = Utils.findRequiredViewAsType(source, R.id.recyclerView_contact, "field 'recyclerView_contact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyContactActivity activity = this.activity;
    // The first call sets this.activity to null, so any later call stops at this exception.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.iv_title_left = null;
    activity.tv_header = null;
    activity.tv_title_right = null;
    activity.ll_add_contact = null;
    activity.recyclerView_contact = null;
  }
}
