/*
 * Fills the six view fields of a PassengersItem from views found by id in a source view and clears
 * them in unbind. Five are TextViews and one is an ImageView. The layout must contain every id,
 * because each lookup is required.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PassengersItem_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the cleared flag.
   */
  private PassengersItem target;

  /**
   * Runs on the UI thread, as the annotation states. Any missing id or mismatched view class makes
   * findRequiredViewAsType throw, with the quoted field name in the message.
   */
  @UiThread
  public PassengersItem_ViewBinding(PassengersItem target, View source) {
    this.target = target;

    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
    target.tv_passenger_phone = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone, "field 'tv_passenger_phone'", TextView.class);
    target.tv_isself = Utils.findRequiredViewAsType(source, R.id.tv_isself, "field 'tv_isself'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_passenger_edit = Utils.findRequiredViewAsType(source, R.id.tv_passenger_edit, "field 'tv_passenger_edit'", TextView.class);
    target.iv_child = Utils.findRequiredViewAsType(source, R.id.iv_child, "field 'iv_child'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengersItem target = this.target;
    // A repeat unbind throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every field of the item is null, and bindData would throw NullPointerException.
    target.tv_passenger_name = null;
    target.tv_passenger_phone = null;
    target.tv_isself = null;
    target.tv_card_number = null;
    target.tv_passenger_edit = null;
    target.iv_child = null;
  }
}
