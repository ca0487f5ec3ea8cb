/*
 * Looks up the views of a HomeMainFragment's layout, stores each one in a fragment field and
 * routes taps on selected views back to the fragment; a later call releases all of it. The
 * constructor finds each view by resource id inside the given root, casts it to the field's type
 * and assigns it on the target. Views that handle taps also get a debouncing listener that
 * forwards to the fragment, and this object keeps its own reference to them so their listeners can
 * be detached. The constructor must finish before the fragment reads any bound field, and unbind
 * may run only once, after which those fields are null.
 */
package cn.bm.zacx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;
import cn.bm.zacx.view.ObservableScrollView;

import com.youth.banner.Banner;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Holds the fragment and the tappable views from construction until unbind, serving as the
 * fragment's handle for releasing its view references.
 */
public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null and uses that null to detect
   * a repeated call.
   */
  private HomeMainFragment target;

  /**
   * Each View field of this class keeps a tappable view so unbind can remove its listener; the
   * fragment's fields are nulled before the listeners are removed, so these copies are what still
   * reach the views then.
   */
  private View queryTicketView;

  private View dateView;

  private View checkTicketView;

  private View scanView;

  private View messageRightView;

  private View bottomAdView;

  private View lineSelectView;

  private View deleteView;

  private View carView;

  private View trainView;

  private View planView;

  private View upView;

  private View downView;

  private View timeView;

  private View makeSureView;

  private View tipsView;

  /**
   * Must run on the main thread, with source a root that contains every id below. A missing id
   * makes the Utils lookup throw, with the quoted field description in its message, so a layout
   * that drops or renames an id fails here instead of leaving a null field.
   */
  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and a checked cast together, so an id that points to
    // a view of another class fails here rather than at first use.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_os = Utils.findRequiredViewAsType(source, R.id.ll_os, "field 'll_os'", LinearLayout.class);
    target.ll_type_root = Utils.findRequiredViewAsType(source, R.id.ll_type_root, "field 'll_type_root'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_city_history = Utils.findRequiredViewAsType(source, R.id.rv_city_history, "field 'rv_city_history'", RecyclerView.class);
    // Tappable views are looked up and cast in two steps so the uncast view can be stored for
    // unbind and given a listener; the description names both the field and the handler for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tv_query_ticket, "field 'tv_query_ticket' and method 'onClickView'");
    target.tv_query_ticket = Utils.castView(view, R.id.tv_query_ticket, "field 'tv_query_ticket'", TextView.class);
    queryTicketView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it. The debouncing base class filters rapid repeat taps before doClick runs. The
    // tapped view is passed on, so onClickView can branch on its id: a tap on tv_query_ticket
    // arrives as onClickView called with that TextView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickView'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // Same forwarding as above; one shared handler serves the date view and the other tappable
    // views, so it depends on the view argument to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_order_start_city = Utils.findRequiredViewAsType(source, R.id.tv_order_start_city, "field 'tv_order_start_city'", TextView.class);
    target.tv_order_last_city = Utils.findRequiredViewAsType(source, R.id.tv_order_last_city, "field 'tv_order_last_city'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_ticket, "field 'tv_check_ticket' and method 'onClickView'");
    target.tv_check_ticket = Utils.castView(view, R.id.tv_check_ticket, "field 'tv_check_ticket'", TextView.class);
    checkTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // iv_exchange is only assigned to a field; this class attaches no listener to it.
    target.iv_exchange = Utils.findRequiredViewAsType(source, R.id.iv_exchange, "field 'iv_exchange'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClickView'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_right, "field 'iv_message_right' and method 'onClickView'");
    target.iv_message_right = Utils.castView(view, R.id.iv_message_right, "field 'iv_message_right'", ImageView.class);
    messageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_ad, "field 'iv_bottom_ad' and method 'onClickView'");
    target.iv_bottom_ad = Utils.castView(view, R.id.iv_bottom_ad, "field 'iv_bottom_ad'", ImageView.class);
    bottomAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_buyed = Utils.findRequiredViewAsType(source, R.id.ll_buyed, "field 'll_buyed'", LinearLayout.class);
    target.rl_home_top = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rl_home_top'", RelativeLayout.class);
    target.observable_view = Utils.findRequiredViewAsType(source, R.id.observable_view, "field 'observable_view'", ObservableScrollView.class);
    // The resource id and the fragment field are both spelled ll_line_seclect, and this line must
    // match both spellings to compile.
    view = Utils.findRequiredView(source, R.id.ll_line_seclect, "field 'll_line_seclect' and method 'onClickView'");
    target.ll_line_seclect = Utils.castView(view, R.id.ll_line_seclect, "field 'll_line_seclect'", LinearLayout.class);
    lineSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickView'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'iv_car' and method 'onClickView'");
    target.iv_car = Utils.castView(view, R.id.iv_car, "field 'iv_car'", ImageView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_train, "field 'iv_train' and method 'onClickView'");
    target.iv_train = Utils.castView(view, R.id.iv_train, "field 'iv_train'", ImageView.class);
    trainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plan, "field 'iv_plan' and method 'onClickView'");
    target.iv_plan = Utils.castView(view, R.id.iv_plan, "field 'iv_plan'", ImageView.class);
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
    target.iv_sj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'iv_sj'", ImageView.class);
    // R.id.rb_1 maps to field rb1, so id and field names differ from here on; the radio buttons
    // and groups get no listener in this class.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb_11, "field 'rb11'", RadioButton.class);
    target.rb22 = Utils.findRequiredViewAsType(source, R.id.rb_22, "field 'rb22'", RadioButton.class);
    target.rgType2 = Utils.findRequiredViewAsType(source, R.id.rg_type2, "field 'rgType2'", RadioGroup.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onClickView'");
    target.llUp = Utils.castView(view, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onClickView'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // viewCarLine is bound as a plain View with no cast, so any view class at that id is accepted.
    target.viewCarLine = Utils.findRequiredView(source, R.id.view_car_line, "field 'viewCarLine'");
    target.ivZacxSwitch = Utils.findRequiredViewAsType(source, R.id.iv_zacx_switch, "field 'ivZacxSwitch'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPreTime = Utils.findRequiredViewAsType(source, R.id.tv_pre_time, "field 'tvPreTime'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClickView'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Unlike the other tappable views, this button calls the fragment's no-argument onClick, so
    // the tapped view is not passed on; the description string names onClick to match.
    view = Utils.findRequiredView(source, R.id.btn_make_sure, "field 'btnMakeSure' and method 'onClick'");
    target.btnMakeSure = Utils.castView(view, R.id.btn_make_sure, "field 'btnMakeSure'", FancyButton.class);
    makeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because onClick takes no view, this handler cannot be shared with the other views
        // without changing its signature.
        target.onClick();
      }
    });
    // btnOk is only bound, with no listener here, unlike btnMakeSure just above it.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.rvAd = Utils.findRequiredViewAsType(source, R.id.rv_ad, "field 'rvAd'", RecyclerView.class);
    target.tvStartCitySelect = Utils.findRequiredViewAsType(source, R.id.tv_start_city_select, "field 'tvStartCitySelect'", TextView.class);
    target.tvEndCitySelect = Utils.findRequiredViewAsType(source, R.id.tv_end_city_select, "field 'tvEndCitySelect'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClickView'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Last lookup. If any earlier required lookup throws, the constructor stops partway: target
    // stays set, but listener views after the failing one are never stored.
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
  }

  /**
   * Call once, when the fragment's views are going away. CallSuper requires any subclass that
   * overrides this method to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second call finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below so this object stops holding the fragment even while the
    // rest of the teardown runs.
    this.target = null;

    // Nulling each fragment field drops the fragment's reference into the old view tree; fragment
    // code that reads these fields after this point gets null.
    target.ll_root = null;
    target.ll_os = null;
    target.ll_type_root = null;
    target.banner = null;
    target.rv_city_history = null;
    target.tv_query_ticket = null;
    target.tv_home_title = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_date = null;
    target.tv_order_start_city = null;
    target.tv_order_last_city = null;
    target.tv_ticket_price = null;
    target.tv_check_ticket = null;
    target.iv_exchange = null;
    target.iv_scan = null;
    target.iv_message_right = null;
    target.iv_bottom_ad = null;
    target.ll_buyed = null;
    target.rl_home_top = null;
    target.observable_view = null;
    target.ll_line_seclect = null;
    target.ll_history = null;
    target.iv_delete = null;
    target.iv_car = null;
    target.iv_train = null;
    target.iv_plan = null;
    target.iv_line = null;
    target.iv_sj = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rgType = null;
    target.rb11 = null;
    target.rb22 = null;
    target.rgType2 = null;
    target.tvStartAddress = null;
    target.llUp = null;
    target.tvEndAddress = null;
    target.llDown = null;
    target.viewCarLine = null;
    target.ivZacxSwitch = null;
    target.tvTime = null;
    target.tvPreTime = null;
    target.tvStartDate = null;
    target.tvToday = null;
    target.llTime = null;
    target.btnMakeSure = null;
    target.btnOk = null;
    target.rvAd = null;
    target.tvStartCitySelect = null;
    target.tvEndCitySelect = null;
    target.tv_tips = null;
    target.rl_tips = null;
    target.rvService = null;

    // Removing each listener breaks the view-to-listener-to-fragment chain, since every anonymous
    // listener captured target; the stored view reference is dropped right after.
    queryTicketView.setOnClickListener(null);
    queryTicketView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    checkTicketView.setOnClickListener(null);
    checkTicketView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    messageRightView.setOnClickListener(null);
    messageRightView = null;
    bottomAdView.setOnClickListener(null);
    bottomAdView = null;
    lineSelectView.setOnClickListener(null);
    lineSelectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    carView.setOnClickListener(null);
    carView = null;
    trainView.setOnClickListener(null);
    trainView = null;
    planView.setOnClickListener(null);
    planView = null;
    upView.setOnClickListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    // The confirm button's listener is removed the same way, although its handler called onClick
    // instead of onClickView.
    makeSureView.setOnClickListener(null);
    makeSureView = null;
    // Last of the tappable views; once these lines run, every field set in the constructor has
    // been cleared, and the object holds no views or fragment.
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
