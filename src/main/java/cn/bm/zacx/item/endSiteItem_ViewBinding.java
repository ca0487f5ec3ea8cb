/*
 * Attaches endSiteItem's icon and name fields to the views under the given root by id, and unbind
 * clears them again. unbind may be called only once: a second call throws IllegalStateException.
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

public class endSiteItem_ViewBinding implements Unbinder {
  private endSiteItem target;

  @UiThread
  public endSiteItem_ViewBinding(endSiteItem target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or holds a view of another class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    endSiteItem target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvItemName = null;
  }
}
