/*
 * Attaches PopPersonInfoListItem to its row view and detaches it again. The constructor looks up
 * each of the eight views by id, failing if one is absent or of another type, and assigns it to
 * the item's matching field. unbind nulls the held item first and then every field, so the views
 * are no longer reachable through the item. A second call finds no item and throws.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PopPersonInfoListItem_ViewBinding implements Unbinder {
  private PopPersonInfoListItem target;

  @UiThread
  public PopPersonInfoListItem_ViewBinding(PopPersonInfoListItem target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a layout missing an id fails with
    // that field's name.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
    target.tv_passenger_type = Utils.findRequiredViewAsType(source, R.id.tv_passenger_type, "field 'tv_passenger_type'", TextView.class);
    target.tv_passenger_card_no = Utils.findRequiredViewAsType(source, R.id.tv_passenger_card_no, "field 'tv_passenger_card_no'", TextView.class);
    target.tv_passenger_phone = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone, "field 'tv_passenger_phone'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.cb_passenger = Utils.findRequiredViewAsType(source, R.id.cb_passenger, "field 'cb_passenger'", CheckBox.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopPersonInfoListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held item is cleared before the fields, so a repeated unbind hits the check above
    // instead of clearing twice.
    this.target = null;

    target.btnDelete = null;
    target.tv_passenger_name = null;
    target.tv_passenger_type = null;
    target.tv_passenger_card_no = null;
    target.tv_passenger_phone = null;
    target.iv_edit = null;
    target.cb_passenger = null;
    target.ll_check = null;
  }
}
