/*
 * Wires a ShoppingListItem to its row view. The constructor finds three views by id in source and
 * stores them in the item's fields, and unbind nulls those fields again; a binding can be cleared
 * only once.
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

public class ShoppingListItem_ViewBinding implements Unbinder {
  private ShoppingListItem target;

  @UiThread
  public ShoppingListItem_ViewBinding(ShoppingListItem target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, and the quoted field name goes into
    // that error message.
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
    target.tv_need_integral = Utils.findRequiredViewAsType(source, R.id.tv_need_integral, "field 'tv_need_integral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_goods_name = null;
    target.iv_goods_pic = null;
    target.tv_need_integral = null;
  }
}
