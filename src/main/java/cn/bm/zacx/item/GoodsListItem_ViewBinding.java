/*
 * Assigns the single picture view of a GoodsListItem from source by id and clears it in unbind.
 */
package cn.bm.zacx.item;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class GoodsListItem_ViewBinding implements Unbinder {
  private GoodsListItem target;

  @UiThread
  public GoodsListItem_ViewBinding(GoodsListItem target, View source) {
    this.target = target;

    // Throws IllegalStateException if iv_goods_picture is missing or is not an ImageView.
    target.iv_goods_picture = Utils.findRequiredViewAsType(source, R.id.iv_goods_picture, "field 'iv_goods_picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListItem target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods_picture = null;
  }
}
