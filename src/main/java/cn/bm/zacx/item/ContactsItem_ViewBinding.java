/*
 * Binds ContactsItem's name, phone and edit TextViews from a contact row and clears them on
 * unbind. Each id must exist as a TextView in the layout, or construction throws. unbind can run
 * once; a second call throws IllegalStateException.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ContactsItem_ViewBinding implements Unbinder {
  private ContactsItem target;

  @UiThread
  public ContactsItem_ViewBinding(ContactsItem target, View source) {
    this.target = target;

    target.tv_contast_name = Utils.findRequiredViewAsType(source, R.id.tv_contast_name, "field 'tv_contast_name'", TextView.class);
    target.tv_contast_phone = Utils.findRequiredViewAsType(source, R.id.tv_contast_phone, "field 'tv_contast_phone'", TextView.class);
    target.tv_contast_edit = Utils.findRequiredViewAsType(source, R.id.tv_contast_edit, "field 'tv_contast_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, a later bindData call would throw NullPointerException, so unbind must
    // follow the last bind.
    target.tv_contast_name = null;
    target.tv_contast_phone = null;
    target.tv_contast_edit = null;
  }
}
