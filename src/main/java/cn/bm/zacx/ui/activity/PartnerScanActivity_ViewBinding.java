/*
 * Binds PartnerScanActivity's four view fields to their layout views and sends taps from three of
 * them to onClickView. It keeps those three views privately so unbind can detach their listeners
 * after clearing the fields. Two fields are filled from ids that differ from their names:
 * iv_invent_partner from tv_invent_partner, and iv_scan from the RelativeLayout rl_scan.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PartnerScanActivity_ViewBinding implements Unbinder {
  private PartnerScanActivity target;

  private View titleLeftView;

  private View inventPartnerView;

  private View scanView;

  @UiThread
  public PartnerScanActivity_ViewBinding(PartnerScanActivity target) {
    // Because the search starts at the decor view, the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerScanActivity_ViewBinding(final PartnerScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with the quoted description,
    // and castView throws in the same way if the view's type does not match the field.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // All three listeners capture target and call the same onClickView, which tells the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invent_partner, "field 'iv_invent_partner' and method 'onClickView'");
    target.iv_invent_partner = Utils.castView(view, R.id.tv_invent_partner, "field 'iv_invent_partner'", TextView.class);
    inventPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'iv_scan' and method 'onClickView'");
    target.iv_scan = Utils.castView(view, R.id.rl_scan, "field 'iv_scan'", RelativeLayout.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerScanActivity target = this.target;
    // A second unbind throws, so call it exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.iv_invent_partner = null;
    target.iv_scan = null;

    // This relies on the private view copies, because the activity fields are already null.
    // Clearing the listeners removes the activity references held by their anonymous classes.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    inventPartnerView.setOnClickListener(null);
    inventPartnerView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
