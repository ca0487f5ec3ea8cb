/*
 * Connects CharteredCarActivity to its views. The constructor finds each required view under a
 * root and assigns it to the activity. Six of them (the back image, ll_down, ll_up, ll_time,
 * tv_price_tips and btn_ok) get a debounced click listener that calls the activity's onClickView.
 * Those six are also kept in this binder's fields, so unbind can still remove their listeners
 * after nulling the activity's fields. Construct after the layout is set and unbind once; a repeat
 * unbind throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class CharteredCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and checks it to reject a second call.
   */
  private CharteredCarActivity target;

  /**
   * Plain View copies of the click-bound views, separate from the activity's typed fields, used
   * only by unbind to detach listeners.
   */
  private View ivTitleLeftView;

  private View llDownView;

  private View llUpView;

  private View llTimeView;

  private View tvPriceTipsView;

  private View btnOkView;

  /**
   * Searches from the window's decor view, which only contains these ids after the content view is
   * set.
   */
  @UiThread
  public CharteredCarActivity_ViewBinding(CharteredCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredCarActivity_ViewBinding(final CharteredCarActivity target, View source) {
    this.target = target;

    View view;
    // Here header_bar must be an AutoRelativeLayout, so the lookup fails if the view at that id is
    // not one.
    target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    // The debouncing listener drops a click while a previous one on any such listener is still
    // waiting to be re-enabled, so a fast double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The three radio buttons and rg_type are bound without listeners here, so selection changes
    // must be handled by the activity itself.
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'll_down' and method 'onClickView'");
    target.ll_down = Utils.castView(view, R.id.ll_down, "field 'll_down'", LinearLayout.class);
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_up, "field 'll_up' and method 'onClickView'");
    target.ll_up = Utils.castView(view, R.id.ll_up, "field 'll_up'", LinearLayout.class);
    llUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClickView'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // No type is requested, so any View class at view_car_line satisfies the lookup.
    target.view_car_line = Utils.findRequiredView(source, R.id.view_car_line, "field 'view_car_line'");
    target.ll_car_price = Utils.findRequiredViewAsType(source, R.id.ll_car_price, "field 'll_car_price'", LinearLayout.class);
    // A TextView receives clicks here and goes to the same onClickView as the button and rows.
    view = Utils.findRequiredView(source, R.id.tv_price_tips, "field 'tv_price_tips' and method 'onClickView'");
    target.tv_price_tips = Utils.castView(view, R.id.tv_price_tips, "field 'tv_price_tips'", TextView.class);
    tvPriceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClickView'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_no_money = Utils.findRequiredViewAsType(source, R.id.tv_no_money, "field 'tv_no_money'", TextView.class);
    target.tv_pre_money = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tv_pre_money'", TextView.class);
    target.tv_pre_time = Utils.findRequiredViewAsType(source, R.id.tv_pre_time, "field 'tv_pre_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharteredCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners; this works only because the click
    // views were saved separately above.
    target.header_bar = null;
    target.iv_title_left = null;
    target.tv_header = null;
    target.rg_type = null;
    target.iv_line = null;
    target.tv_time = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.ll_down = null;
    target.ll_up = null;
    target.tv_end_address = null;
    target.tv_start_address = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.ll_time = null;
    target.view_car_line = null;
    target.ll_car_price = null;
    target.tv_price_tips = null;
    target.tv_money = null;
    target.btn_ok = null;
    target.tv_no_money = null;
    target.tv_pre_money = null;
    target.tv_pre_time = null;

    // Setting a null listener detaches from each view the anonymous listener that holds the
    // activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
    llUpView.setOnClickListener(null);
    llUpView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    tvPriceTipsView.setOnClickListener(null);
    tvPriceTipsView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
