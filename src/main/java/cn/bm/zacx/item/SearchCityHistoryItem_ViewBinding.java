/*
 * Attaches SearchCityHistoryItem to its row view by finding its single start-to-end text view by
 * id, failing if the view is missing or not a TextView. unbind nulls the held item before the
 * field, so a repeated call throws.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class SearchCityHistoryItem_ViewBinding implements Unbinder {
  private SearchCityHistoryItem target;

  @UiThread
  public SearchCityHistoryItem_ViewBinding(SearchCityHistoryItem target, View source) {
    this.target = target;

    target.tv_start_to_end = Utils.findRequiredViewAsType(source, R.id.tv_start_to_end, "field 'tv_start_to_end'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityHistoryItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_to_end = null;
  }
}
