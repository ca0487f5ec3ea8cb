/*
 * Binds GuideActivity's single ViewPager field from the activity's decor view and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws if guide_view_pager is absent or is not a ViewPager, so the guide layout must declare
    // it.
    target.viwePager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'viwePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with an exception rather than silently
    // re-nulling.
    this.target = null;

    target.viwePager = null;
  }
}
