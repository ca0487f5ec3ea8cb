/*
 * Binds the five row views of a GoodsHistoryListItem by id from source and releases them in
 * unbind. The constructor must run before bindData touches any field, and unbind clears both the
 * item's fields and this object's target, so it can run once.
 */
package cn.bm.zacx.item;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class GoodsHistoryListItem_ViewBinding implements Unbinder {
  private GoodsHistoryListItem target;

  @UiThread
  public GoodsHistoryListItem_ViewBinding(GoodsHistoryListItem target, View source) {
    this.target = target;

    // Each lookup checks that the id exists in source and casts to the declared type, throwing
    // IllegalStateException with the quoted field name when either fails.
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_goods_integral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tv_goods_integral'", TextView.class);
    target.tv_goods_explain = Utils.findRequiredViewAsType(source, R.id.tv_goods_explain, "field 'tv_goods_explain'", TextView.class);
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHistoryListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_goods_name = null;
    target.tv_date = null;
    target.tv_goods_integral = null;
    target.tv_goods_explain = null;
    target.iv_goods_pic = null;
  }
}
