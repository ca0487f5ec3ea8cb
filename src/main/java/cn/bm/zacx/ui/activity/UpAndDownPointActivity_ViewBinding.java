/*
 * Binds the views of an UpAndDownPointActivity layout to the activity's fields, routes clicks on
 * eight of them to the activity's onClickView, and undoes both on unbind. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id
 * under the given root with ButterKnife's Utils, which throws when a required view is missing or
 * has the wrong class. Each clickable view is also kept in a field here, so unbind can detach its
 * listener after the activity's fields are cleared. Construction runs on the UI thread, and unbind
 * may be called only once.
 */
package cn.bm.zacx.ui.activity;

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

import com.amap.api.maps.MapView;
import com.zhy.autolayout.AutoRelativeLayout;

public class UpAndDownPointActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private UpAndDownPointActivity target;

  /**
   * Kept apart from target.iv_title_left so unbind can still remove the listener after that
   * activity field has been nulled.
   */
  private View viewIvTitleLeft;

  private View viewIvZoomMap;

  private View viewIvMyLocation;

  private View viewRlStart;

  private View viewRlEnd;

  private View viewTvConfirm;

  private View viewLlBottom2;

  private View viewLlBottom1;

  @UiThread
  public UpAndDownPointActivity_ViewBinding(UpAndDownPointActivity target) {
    // The whole window is the search root, so the content view must already be set and must
    // contain every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpAndDownPointActivity_ViewBinding(final UpAndDownPointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names both the field
    // and the method, so the error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    // castView checks the found view against ImageView and throws with the field name on a
    // mismatch, instead of failing later with a ClassCastException.
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewIvTitleLeft = view;
    // The debouncing listener ignores further clicks until the re-enable step it posts to the main
    // thread has run, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share this one handler, and the activity tells them apart by
        // the view passed in.
        target.onClickView(v);
      }
    });
    // findRequiredViewAsType does the lookup and the class check in one call. It is used for views
    // that get no listener.
    target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.iv_center_point = Utils.findRequiredViewAsType(source, R.id.iv_center_point, "field 'iv_center_point'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'iv_my_location' and method 'onClickView'");
    target.iv_my_location = Utils.castView(view, R.id.iv_my_location, "field 'iv_my_location'", ImageView.class);
    viewIvMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_map, "field 'iv_zoom_map' and method 'onClickView'");
    target.iv_zoom_map = Utils.castView(view, R.id.iv_zoom_map, "field 'iv_zoom_map'", ImageView.class);
    viewIvZoomMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tv_marker_title = Utils.findRequiredViewAsType(source, R.id.tv_marker_title, "field 'tv_marker_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start, "field 'rl_start' and method 'onClickView'");
    target.rl_start = Utils.castView(view, R.id.rl_start, "field 'rl_start'", RelativeLayout.class);
    viewRlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_upper = Utils.findRequiredViewAsType(source, R.id.iv_upper, "field 'iv_upper'", ImageView.class);
    // Field names and layout ids differ here: tv_start_name comes from tv_boarding_point and
    // tv_start_address from tv_boarding_point_address. Renaming either side means changing this
    // mapping.
    target.tv_start_name = Utils.findRequiredViewAsType(source, R.id.tv_boarding_point, "field 'tv_start_name'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_boarding_point_address, "field 'tv_start_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'rl_end' and method 'onClickView'");
    target.rl_end = Utils.castView(view, R.id.rl_end, "field 'rl_end'", RelativeLayout.class);
    viewRlEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_lower = Utils.findRequiredViewAsType(source, R.id.iv_lower, "field 'iv_lower'", ImageView.class);
    // The same split naming applies here: tv_end_name and tv_end_address are read from the
    // tv_breakout_point ids.
    target.tv_end_name = Utils.findRequiredViewAsType(source, R.id.tv_breakout_point, "field 'tv_end_name'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_breakout_point_address, "field 'tv_end_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClickView'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rv_geo_fence = Utils.findRequiredViewAsType(source, R.id.rv_geo_fence, "field 'rv_geo_fence'", RecyclerView.class);
    target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom2, "field 'll_bottom2' and method 'onClickView'");
    target.ll_bottom2 = Utils.castView(view, R.id.ll_bottom2, "field 'll_bottom2'", LinearLayout.class);
    viewLlBottom2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom1, "field 'll_bottom1' and method 'onClickView'");
    // ll_bottom1 is checked against RelativeLayout, while ll_bottom2 is checked against
    // LinearLayout. The layout view with this id must be a RelativeLayout, or the cast check
    // throws.
    target.ll_bottom1 = Utils.castView(view, R.id.ll_bottom1, "field 'll_bottom1'", RelativeLayout.class);
    viewLlBottom1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_lll = Utils.findRequiredViewAsType(source, R.id.tv_lll, "field 'tv_lll'", TextView.class);
    target.tv_l = Utils.findRequiredViewAsType(source, R.id.tv_l, "field 'tv_l'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpAndDownPointActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into its view hierarchy.
    target.iv_title_left = null;
    target.iv_title_right = null;
    target.tv_header = null;
    target.iv_center_point = null;
    target.iv_my_location = null;
    target.iv_zoom_map = null;
    target.mapView = null;
    target.tv_marker_title = null;
    target.rl_start = null;
    target.iv_upper = null;
    target.tv_start_name = null;
    target.tv_start_address = null;
    target.rl_end = null;
    target.iv_lower = null;
    target.tv_end_name = null;
    target.tv_end_address = null;
    target.tv_confirm = null;
    target.rv_geo_fence = null;
    target.header_bar = null;
    target.ll_bottom2 = null;
    target.ll_bottom1 = null;
    target.tv_lll = null;
    target.tv_l = null;

    // Clearing the listeners unhooks the anonymous listeners, each of which captures the activity,
    // from the views. The stored view fields are used because the activity's own fields are
    // already null at this point.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewIvMyLocation.setOnClickListener(null);
    viewIvMyLocation = null;
    viewIvZoomMap.setOnClickListener(null);
    viewIvZoomMap = null;
    viewRlStart.setOnClickListener(null);
    viewRlStart = null;
    viewRlEnd.setOnClickListener(null);
    viewRlEnd = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLlBottom2.setOnClickListener(null);
    viewLlBottom2 = null;
    viewLlBottom1.setOnClickListener(null);
    viewLlBottom1 = null;
  }
}
