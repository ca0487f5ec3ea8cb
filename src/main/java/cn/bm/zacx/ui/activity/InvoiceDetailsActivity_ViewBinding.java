/*
 * Binds the views of InvoiceDetailsActivity's layout into the activity's fields and routes clicks
 * on three of them (title-left icon, tv_again_apply and tv_kf) to the activity's onClickView. The
 * constructor looks up each id under a root view and casts it to the field's type, keeping the
 * three clickable views in its own fields. unbind later nulls every activity field and detaches
 * those three listeners. A binding must be constructed before unbind, and unbind works only once
 * per binding.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

/**
 * One instance serves one activity instance: it fills that activity's fields and later clears
 * them.
 */
public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind tests it for null to tell whether the
   * bindings were already cleared.
   */
  private InvoiceDetailsActivity target;

  /**
   * These three views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their click listeners after it has nulled the activity's fields.
   */
  private View ivTitleLeftView;
  private View tvAgainApplyView;
  private View tvKfView;

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    // castView checks that the found view really is an ImageView before it is stored in the
    // activity field.
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClickView
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.tv_invoice_statue = Utils.findRequiredViewAsType(source, R.id.tv_invoice_statue, "field 'tv_invoice_statue'", TextView.class);
    target.tv_invoice_email = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tv_invoice_email'", TextView.class);
    target.tv_invoice_company = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company, "field 'tv_invoice_company'", TextView.class);
    target.tv_invoice_no = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tv_invoice_no'", TextView.class);
    target.tv_invoice_content = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tv_invoice_content'", TextView.class);
    target.tv_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tv_invoice_money'", TextView.class);
    target.tv_invoice_time = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tv_invoice_time'", TextView.class);
    target.tv_invoice_info = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tv_invoice_info'", TextView.class);
    target.ll_refuse_reason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'll_refuse_reason'", LinearLayout.class);
    target.ll_invoice_no = Utils.findRequiredViewAsType(source, R.id.ll_invoice_no, "field 'll_invoice_no'", LinearLayout.class);
    target.tv_refuse_reason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tv_refuse_reason'", TextView.class);
    // Same pattern as the title icon: the view is bound to a field, kept for unbind and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_again_apply, "field 'tv_again_apply' and method 'onClickView'");
    target.tv_again_apply = Utils.castView(view, R.id.tv_again_apply, "field 'tv_again_apply'", TextView.class);
    tvAgainApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The customer-service text gets the same handling and also reports its clicks to onClickView.
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tv_kf' and method 'onClickView'");
    target.tv_kf = Utils.castView(view, R.id.tv_kf, "field 'tv_kf'", TextView.class);
    tvKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_invoice_remark = Utils.findRequiredViewAsType(source, R.id.tv_invoice_remark, "field 'tv_invoice_remark'", TextView.class);
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_regist_address = Utils.findRequiredViewAsType(source, R.id.tv_regist_address, "field 'tv_regist_address'", TextView.class);
    target.ll_more_info = Utils.findRequiredViewAsType(source, R.id.ll_more_info, "field 'll_more_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the field can be cleared first while the fields are still nulled
    // through the copy.
    InvoiceDetailsActivity target = this.target;
    // A second unbind fails loudly instead of passing silently, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity keeps none of the layout's views after
    // unbind.
    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_invoice_statue = null;
    target.tv_invoice_email = null;
    target.tv_invoice_company = null;
    target.tv_invoice_no = null;
    target.tv_invoice_content = null;
    target.tv_invoice_money = null;
    target.tv_invoice_time = null;
    target.tv_invoice_info = null;
    target.ll_refuse_reason = null;
    target.ll_invoice_no = null;
    target.tv_refuse_reason = null;
    target.tv_again_apply = null;
    target.tv_kf = null;
    target.tv_invoice_remark = null;
    target.tv_bank_account = null;
    target.tv_bank = null;
    target.tv_phone = null;
    target.tv_regist_address = null;
    target.ll_more_info = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener; the kept views are then released too.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvAgainApplyView.setOnClickListener(null);
    tvAgainApplyView = null;
    tvKfView.setOnClickListener(null);
    tvKfView = null;
  }
}
