/*
 * Finds the title and rating bar in source by id for an EvaluateItem and nulls them again in
 * unbind.
 */
package cn.bm.zacx.item;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class EvaluateItem_ViewBinding implements Unbinder {
  private EvaluateItem target;

  @UiThread
  public EvaluateItem_ViewBinding(EvaluateItem target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rating_bar must be a RatingBar, or the lookup throws IllegalStateException naming the field.
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateItem target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rating_bar = null;
  }
}
