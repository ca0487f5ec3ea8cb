/*
 * Connects a MapViewActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. Clicks on four of them are sent to the activity's onClickView,
 * and those four views are also kept here so unbind can detach their listeners. The header text
 * and the map view get no listener and no extra field. unbind may run only once.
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

public class MapViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null and uses the null to detect a second
   * call.
   */
  private MapViewActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other three view fields serve
   * the same purpose.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewMyLocation;

  private View viewZoomMap;

  @UiThread
  public MapViewActivity_ViewBinding(MapViewActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapViewActivity_ViewBinding(final MapViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when the id is missing from
    // the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickView'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no field here.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'iv_my_location' and method 'onClickView'");
    target.iv_my_location = Utils.castView(view, R.id.iv_my_location, "field 'iv_my_location'", ImageView.class);
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_map, "field 'iv_zoom_map' and method 'onClickView'");
    target.iv_zoom_map = Utils.castView(view, R.id.iv_zoom_map, "field 'iv_zoom_map'", ImageView.class);
    viewZoomMap = view;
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
    MapViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_title_right = null;
    target.tv_header = null;
    target.mapView = null;
    target.iv_my_location = null;
    target.iv_zoom_map = null;

    // Clearing each listener removes the view's reference to the anonymous listener, which holds
    // the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewZoomMap.setOnClickListener(null);
    viewZoomMap = null;
  }
}
