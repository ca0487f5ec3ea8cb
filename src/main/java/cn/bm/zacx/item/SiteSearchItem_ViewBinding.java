/*
 * Wires a SiteSearchItem to its row view. The constructor finds the icon and the two text views by
 * id in source and stores them in the item's fields, and unbind nulls them again, throwing if it
 * is called a second time.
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

public class SiteSearchItem_ViewBinding implements Unbinder {
  private SiteSearchItem target;

  @UiThread
  public SiteSearchItem_ViewBinding(SiteSearchItem target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, naming the quoted field in the message.
    target.iv_address_icon = Utils.findRequiredViewAsType(source, R.id.iv_address_icon, "field 'iv_address_icon'", ImageView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_site_address = Utils.findRequiredViewAsType(source, R.id.tv_site_address, "field 'tv_site_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSearchItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_address_icon = null;
    target.tv_address_name = null;
    target.tv_site_address = null;
  }
}
