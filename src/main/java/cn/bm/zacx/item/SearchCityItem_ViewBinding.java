/*
 * Attaches SearchCityItem to its row view by finding the city name text view by id, which fails if
 * the view is missing or not a TextView. unbind clears the held item and that field, and throws if
 * repeated.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class SearchCityItem_ViewBinding implements Unbinder {
  private SearchCityItem target;

  @UiThread
  public SearchCityItem_ViewBinding(SearchCityItem target, View source) {
    this.target = target;

    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city_name = null;
  }
}
