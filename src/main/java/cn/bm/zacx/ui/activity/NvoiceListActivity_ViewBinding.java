/*
 * Connects a NvoiceListActivity to its layout. The constructor finds four views by id, stores them
 * in the activity's fields, and sends clicks on the title-left image to onClickView. unbind
 * reverses all of this and may run only once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class NvoiceListActivity_ViewBinding implements Unbinder {
  private NvoiceListActivity target;

  private View viewIvTitleLeft;

  @UiThread
  public NvoiceListActivity_ViewBinding(NvoiceListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NvoiceListActivity_ViewBinding(final NvoiceListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws, and the message names this field
    // and method.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewIvTitleLeft = view;
    // The debouncing listener drops a rapid repeat tap, so onClickView runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.recyclerView_nvoice = Utils.findRequiredViewAsType(source, R.id.recyclerView_nvoice, "field 'recyclerView_nvoice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NvoiceListActivity target = this.target;
    // target is cleared just below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.recyclerView_nvoice = null;

    // Detaching the listener stops the view from keeping a reference back to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
