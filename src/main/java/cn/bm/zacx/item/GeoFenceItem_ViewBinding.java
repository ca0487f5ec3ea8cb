/*
 * Assigns the single geo fence text view from source to a GeoFenceItem and clears it on unbind,
 * which can be called only once.
 */
package cn.bm.zacx.item;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class GeoFenceItem_ViewBinding implements Unbinder {
  private GeoFenceItem target;

  @UiThread
  public GeoFenceItem_ViewBinding(GeoFenceItem target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_geo_fence is missing from source or is not a TextView.
    target.tv_geo_fence = Utils.findRequiredViewAsType(source, R.id.tv_geo_fence, "field 'tv_geo_fence'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeoFenceItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_geo_fence = null;
  }
}
