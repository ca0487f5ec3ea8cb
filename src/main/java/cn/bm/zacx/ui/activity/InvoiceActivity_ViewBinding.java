/*
 * Connects InvoiceActivity's fields to the views in its window and routes four clicks to its
 * onClickView method. The constructor looks up each view by id, fails if one is missing or of the
 * wrong type, and keeps the four clickable views so unbind can detach their listeners. unbind
 * clears every bound field on the activity and on itself; a second call throws because target is
 * already null.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private InvoiceActivity target;

  private View ivTitleLeftView;

  private View tvTitleRightView;

  private View tvApplyInvoiceView;

  private View tvSelectedView;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Without an explicit root, views are searched under the activity's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding the view to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickView'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_invoice, "field 'tv_apply_invoice' and method 'onClickView'");
    target.tv_apply_invoice = Utils.castView(view, R.id.tv_apply_invoice, "field 'tv_apply_invoice'", TextView.class);
    tvApplyInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tv_selected' and method 'onClickView'");
    target.tv_selected = Utils.castView(view, R.id.tv_selected, "field 'tv_selected'", TextView.class);
    tvSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tv_invoice_money'", TextView.class);
    target.tv_order_size = Utils.findRequiredViewAsType(source, R.id.tv_order_size, "field 'tv_order_size'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_invoice, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call fail at the check above.
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_apply_invoice = null;
    target.tv_selected = null;
    target.tv_invoice_money = null;
    target.tv_order_size = null;
    target.tv_empty = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ll_bottom_layout = null;

    // Removing the listeners stops these views holding the activity through the anonymous click
    // classes.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvApplyInvoiceView.setOnClickListener(null);
    tvApplyInvoiceView = null;
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
  }
}
