/*
 * Attaches RelativesItem to its row view by finding the name text, the phone field and the delete
 * icon. Each lookup fails if the id is missing or the view's type differs. unbind clears the held
 * item and then the three fields, and throws if called again.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class RelativesItem_ViewBinding implements Unbinder {
  private RelativesItem target;

  @UiThread
  public RelativesItem_ViewBinding(RelativesItem target, View source) {
    this.target = target;

    target.tv_relatives_name = Utils.findRequiredViewAsType(source, R.id.tv_relatives_name, "field 'tv_relatives_name'", TextView.class);
    // The phone view must be an EditText, because RelativesItem attaches its text watcher through
    // that field's type.
    target.tv_relatives_phone = Utils.findRequiredViewAsType(source, R.id.tv_relatives_phone, "field 'tv_relatives_phone'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativesItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_relatives_name = null;
    target.tv_relatives_phone = null;
    target.iv_delete = null;
  }
}
