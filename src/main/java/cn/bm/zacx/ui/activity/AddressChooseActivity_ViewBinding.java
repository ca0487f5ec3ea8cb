/*
 * Connects the address-choice screen's layout views to the activity's fields, including the map
 * view, and sends taps on the city label and the back icon to the activity's onClickView. unbind
 * clears the fields and removes those two listeners. Every lookup is required, so a missing or
 * mistyped id throws while binding.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.amap.api.maps.MapView;

public class AddressChooseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a repeated unbind is detected.
   */
  private AddressChooseActivity target;

  /**
   * This field and the next are kept only so unbind can detach their click listeners.
   */
  private View viewCityChoose;

  private View viewBack;

  @UiThread
  public AddressChooseActivity_ViewBinding(AddressChooseActivity target) {
    // Uses the decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChooseActivity_ViewBinding(final AddressChooseActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView_history = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerView_history'", RecyclerView.class);
    target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_choose, "field 'tv_city_choose' and method 'onClickView'");
    target.tv_city_choose = Utils.castView(view, R.id.tv_city_choose, "field 'tv_city_choose'", TextView.class);
    viewCityChoose = view;
    // Both clickable views call the same onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.et_key_word = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'et_key_word'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The layout id choose_mapView fills the field named mapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.choose_mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_history = null;
    target.recyclerView_search = null;
    target.tv_city_choose = null;
    target.et_key_word = null;
    target.iv_back = null;
    target.mapView = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    viewCityChoose.setOnClickListener(null);
    viewCityChoose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
