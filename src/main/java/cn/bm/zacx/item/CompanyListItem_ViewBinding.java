/*
 * Binds CompanyListItem's single TextView from the shared city search row and nulls it on unbind.
 * unbind throws IllegalStateException if it is called twice.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class CompanyListItem_ViewBinding implements Unbinder {
  private CompanyListItem target;

  @UiThread
  public CompanyListItem_ViewBinding(CompanyListItem target, View source) {
    this.target = target;

    // The id is tv_city_name because the company row uses the city search layout.
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city_name = null;
  }
}
