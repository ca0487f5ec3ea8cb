/*
 * Binds the four views InspectTicketSuccessActivity uses (back icon, header, passenger text and
 * confirm button) from the decor view and registers no click handlers, since the activity sets its
 * own. unbind nulls the fields and throws IllegalStateException on a second call.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class InspectTicketSuccessActivity_ViewBinding implements Unbinder {
  private InspectTicketSuccessActivity target;

  @UiThread
  public InspectTicketSuccessActivity_ViewBinding(InspectTicketSuccessActivity target) {
    // Looking up from the decor view requires the content layout to be set already, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectTicketSuccessActivity_ViewBinding(InspectTicketSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so a layout
    // mismatch surfaces at bind time rather than later as a null field.
    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectTicketSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were registered here, so unbind only drops the field references; the listeners
    // the activity set stay on the views.
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_passenger_name = null;
    target.tv_confirm = null;
  }
}
