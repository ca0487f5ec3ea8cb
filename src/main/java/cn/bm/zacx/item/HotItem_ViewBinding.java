/*
 * Looks up the six views of a HotItem row in source by id and stores them in its fields, then
 * nulls them in unbind, which can be called only once.
 */
package cn.bm.zacx.item;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class HotItem_ViewBinding implements Unbinder {
  private HotItem target;

  @UiThread
  public HotItem_ViewBinding(HotItem target, View source) {
    this.target = target;

    // The two line views are taken as plain View through findRequiredView with no cast, while the
    // rest are cast to CheckBox or TextView by findRequiredViewAsType.
    target.iv_top_line = Utils.findRequiredView(source, R.id.iv_top_line, "field 'iv_top_line'");
    target.iv_bottom_line = Utils.findRequiredView(source, R.id.iv_bottom_line, "field 'iv_bottom_line'");
    target.cb_hot = Utils.findRequiredViewAsType(source, R.id.cb_hot, "field 'cb_hot'", CheckBox.class);
    target.tv_hot_name = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tv_hot_name'", TextView.class);
    target.tv_hot_address = Utils.findRequiredViewAsType(source, R.id.tv_hot_address, "field 'tv_hot_address'", TextView.class);
    target.tv_hot_time = Utils.findRequiredViewAsType(source, R.id.tv_hot_time, "field 'tv_hot_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotItem target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top_line = null;
    target.iv_bottom_line = null;
    target.cb_hot = null;
    target.tv_hot_name = null;
    target.tv_hot_address = null;
    target.tv_hot_time = null;
  }
}
