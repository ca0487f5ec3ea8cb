/*
 * Binds ChooseCityItem's single city-name TextView from a row view and nulls it on unbind. A
 * second unbind throws IllegalStateException.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ChooseCityItem_ViewBinding implements Unbinder {
  private ChooseCityItem target;

  @UiThread
  public ChooseCityItem_ViewBinding(ChooseCityItem target, View source) {
    this.target = target;

    // Throws if tv_city_name is absent from the row or is not a TextView; the quoted text names
    // the field in the error.
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city_name = null;
  }
}
