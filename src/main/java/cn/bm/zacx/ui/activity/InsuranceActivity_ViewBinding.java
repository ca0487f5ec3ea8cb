/*
 * Binds InsuranceActivity's list view, back icon, header and decline button from the activity's
 * decor view and registers no listeners. unbind nulls those fields, and a second unbind throws
 * IllegalStateException.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  private InsuranceActivity target;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target, View source) {
    this.target = target;

    // The field named recyclerView is bound as a ListView, so the layout element with that id must
    // be a ListView; any other type there makes the typed lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_not_buy_insurance = Utils.findRequiredViewAsType(source, R.id.tv_not_buy_insurance, "field 'tv_not_buy_insurance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields turns any repeated unbind into an exception rather
    // than a silent no-op.
    this.target = null;

    target.recyclerView = null;
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_not_buy_insurance = null;
  }
}
