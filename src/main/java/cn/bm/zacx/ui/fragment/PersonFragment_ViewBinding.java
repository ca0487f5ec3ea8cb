/*
 * Connects PersonFragment's view fields to views in the inflated layout and sends clicks on
 * fourteen of those views to its onClickView method. The constructor looks up each required view
 * in source and casts it to the field's type. For each clickable view it also keeps the raw View
 * in a private field and attaches a debouncing listener. unbind undoes this: it nulls every
 * fragment field, then detaches each listener and drops the kept views, after which the binding
 * cannot be used again.
 */
package cn.bm.zacx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private PersonFragment target;

  /**
   * Raw views are kept only so unbind can remove the listeners set on them; there is one field per
   * clickable view, assigned in the same order the constructor binds them.
   */
  private View viewPersonCenterPartner;

  private View viewHeadItem;

  private View viewPersonWallet;

  private View viewPersonCoupon;

  private View viewPersonIntegral;

  private View viewShare;

  private View viewAllOrder;

  private View viewToPay;

  private View viewToTravel;

  private View viewToEvaluated;

  private View viewPersonCenterAd;

  private View viewSetting;

  private View viewAuthentication;

  private View viewMyKj;

  /**
   * Must run on the UI thread once the layout has been inflated into source. A missing id, or a
   * view whose class does not match the field, makes the ButterKnife lookup throw, so the layout
   * and the fragment's field types must stay in step.
   */
  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in its error if the id is absent, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_person_center_partner, "field 'iv_person_center_partner' and method 'onClickView'");
    target.iv_person_center_partner = Utils.castView(view, R.id.iv_person_center_partner, "field 'iv_person_center_partner'", ImageView.class);
    viewPersonCenterPartner = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClickView once. Every clickable view shares that one
    // handler, which tells them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so this view keeps a reference to the fragment
        // until unbind clears the listener.
        target.onClickView(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind only needs to null the fragment's field for them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_head_item, "field 'll_head_item' and method 'onClickView'");
    target.ll_head_item = Utils.castView(view, R.id.ll_head_item, "field 'll_head_item'", LinearLayout.class);
    viewHeadItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_wallet, "field 'll_person_wallet' and method 'onClickView'");
    target.ll_person_wallet = Utils.castView(view, R.id.ll_person_wallet, "field 'll_person_wallet'", LinearLayout.class);
    viewPersonWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_coupon, "field 'll_person_coupon' and method 'onClickView'");
    target.ll_person_coupon = Utils.castView(view, R.id.ll_person_coupon, "field 'll_person_coupon'", LinearLayout.class);
    viewPersonCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_integral, "field 'll_person_integral' and method 'onClickView'");
    target.ll_person_integral = Utils.castView(view, R.id.ll_person_integral, "field 'll_person_integral'", LinearLayout.class);
    viewPersonIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClickView'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tv_all_order' and method 'onClickView'");
    target.tv_all_order = Utils.castView(view, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_pay, "field 'll_to_pay' and method 'onClickView'");
    target.ll_to_pay = Utils.castView(view, R.id.ll_to_pay, "field 'll_to_pay'", LinearLayout.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_travel, "field 'll_to_travel' and method 'onClickView'");
    target.ll_to_travel = Utils.castView(view, R.id.ll_to_travel, "field 'll_to_travel'", LinearLayout.class);
    viewToTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_evaluated, "field 'll_to_evaluated' and method 'onClickView'");
    target.ll_to_evaluated = Utils.castView(view, R.id.ll_to_evaluated, "field 'll_to_evaluated'", LinearLayout.class);
    viewToEvaluated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These four image views get no listener, so they have no kept View field and unbind only
    // nulls them on the fragment.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_to_pay_red = Utils.findRequiredViewAsType(source, R.id.iv_to_pay_red, "field 'iv_to_pay_red'", ImageView.class);
    target.iv_to_travel_red = Utils.findRequiredViewAsType(source, R.id.iv_to_travel_red, "field 'iv_to_travel_red'", ImageView.class);
    target.iv_to_evaluated_red = Utils.findRequiredViewAsType(source, R.id.iv_to_evaluated_red, "field 'iv_to_evaluated_red'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_person_center_ad, "field 'iv_person_center_ad' and method 'onClickView'");
    target.iv_person_center_ad = Utils.castView(view, R.id.iv_person_center_ad, "field 'iv_person_center_ad'", ImageView.class);
    viewPersonCenterAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onClickView'");
    target.rl_setting = Utils.castView(view, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_coupon_number = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tv_coupon_number'", TextView.class);
    target.tv_wallet_number = Utils.findRequiredViewAsType(source, R.id.tv_wallet_number, "field 'tv_wallet_number'", TextView.class);
    // Unlike the other text fields bound nearby, this text view is clickable and goes through the
    // same find, cast, keep and listen steps as the layouts above.
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tv_authentication' and method 'onClickView'");
    target.tv_authentication = Utils.castView(view, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    viewAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_kj, "field 'iv_my_kj' and method 'onClickView'");
    target.iv_my_kj = Utils.castView(view, R.id.iv_my_kj, "field 'iv_my_kj'", ImageView.class);
    viewMyKj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before anything else, so a repeated call fails
   * the null check and throws instead of clearing a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views that belong to a layout that is
    // being torn down.
    target.iv_person_center_partner = null;
    target.mRecyclerView = null;
    target.ll_root = null;
    target.ll_head_item = null;
    target.ll_person_wallet = null;
    target.ll_person_coupon = null;
    target.ll_person_integral = null;
    target.ll_share = null;
    target.tv_all_order = null;
    target.ll_to_pay = null;
    target.ll_to_travel = null;
    target.ll_to_evaluated = null;
    target.iv_head = null;
    target.iv_to_pay_red = null;
    target.iv_to_travel_red = null;
    target.iv_to_evaluated_red = null;
    target.iv_person_center_ad = null;
    target.rl_setting = null;
    target.tv_person_name = null;
    target.tv_integral = null;
    target.tv_coupon_number = null;
    target.tv_wallet_number = null;
    target.tv_authentication = null;
    target.iv_my_kj = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target. These fields are non-null only between the constructor and the first
    // unbind, which the check above guarantees.
    viewPersonCenterPartner.setOnClickListener(null);
    viewPersonCenterPartner = null;
    viewHeadItem.setOnClickListener(null);
    viewHeadItem = null;
    viewPersonWallet.setOnClickListener(null);
    viewPersonWallet = null;
    viewPersonCoupon.setOnClickListener(null);
    viewPersonCoupon = null;
    viewPersonIntegral.setOnClickListener(null);
    viewPersonIntegral = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
    viewToTravel.setOnClickListener(null);
    viewToTravel = null;
    viewToEvaluated.setOnClickListener(null);
    viewToEvaluated = null;
    viewPersonCenterAd.setOnClickListener(null);
    viewPersonCenterAd = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAuthentication.setOnClickListener(null);
    viewAuthentication = null;
    viewMyKj.setOnClickListener(null);
    viewMyKj = null;
  }
}
