/*
 * Looks up ClassStartSiteItem's icon, name text, checkbox and root layout in a row view, and
 * clears them on unbind. Every lookup is required, so inflating a layout without one of these ids
 * fails here with an exception naming the field.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ClassStartSiteItem_ViewBinding implements Unbinder {
  private ClassStartSiteItem target;

  @UiThread
  public ClassStartSiteItem_ViewBinding(ClassStartSiteItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    // cb_box must be a CheckBox in the layout; a view of another class fails the type check.
    target.cbBox = Utils.findRequiredViewAsType(source, R.id.cb_box, "field 'cbBox'", CheckBox.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassStartSiteItem target = this.target;
    // unbind may run once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvItemName = null;
    target.cbBox = null;
    target.llRoot = null;
  }
}
