/*
 * Binds TripMapActivity's back icon, header text, right title text and map view from its layout,
 * and sends clicks on the back icon to onClickView through a debouncing listener. The constructor
 * must run after the layout is set, because each lookup is required. unbind may run once: it nulls
 * the four fields and removes the listener.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.amap.api.maps.MapView;

public class TripMapActivity_ViewBinding implements Unbinder {
  private TripMapActivity target;

  /**
   * The only view with a listener, kept so that unbind can detach it.
   */
  private View viewTitleLeft;

  @UiThread
  public TripMapActivity_ViewBinding(TripMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripMapActivity_ViewBinding(final TripMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // The map view is looked up by id map_trip but stored in the field mapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_trip, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripMapActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.mapView = null;

    // Removing the listener drops its captured reference to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
