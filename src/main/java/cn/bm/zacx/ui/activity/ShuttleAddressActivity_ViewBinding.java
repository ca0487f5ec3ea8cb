/*
 * Binds ShuttleAddressActivity's views the same way. The constructor resolves thirteen ids from
 * the root. Six of them are clickable: iv_title_left, iv_title_right, iv_intent_list, ll_meet,
 * ll_give and bt_submit, and each gets a debouncing listener that forwards to the activity's
 * single onClickView. The other views, including the map view and the RecyclerView, are only
 * assigned. unbind clears every assigned field and the six listeners, and throws if called twice.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.amap.api.maps.MapView;

public class ShuttleAddressActivity_ViewBinding implements Unbinder {
  private ShuttleAddressActivity target;

  /**
   * Each of these six fields keeps one clickable view only so that unbind can detach its listener.
   */
  private View view2131297225;

  private View view2131297227;

  private View view2131297226;

  private View view2131296797;

  private View view2131296750;

  private View view2131296349;

  @UiThread
  public ShuttleAddressActivity_ViewBinding(ShuttleAddressActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuttleAddressActivity_ViewBinding(final ShuttleAddressActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent, or if castView finds a
    // different view type.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131297225 = view;
    // Debounced: a second click arriving before the first has been handled is ignored, so the
    // activity is not asked to act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_title_right and iv_intent_list share onClickView with the back button, so the activity
    // has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onClickView'");
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_intent_list, "field 'iv_intent_list' and method 'onClickView'");
    target.iv_intent_list = Utils.castView(view, R.id.iv_intent_list, "field 'iv_intent_list'", ImageView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_meet_address = Utils.findRequiredViewAsType(source, R.id.tv_meet_address, "field 'tv_meet_address'", TextView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_meet, "field 'll_meet' and method 'onClickView'");
    target.ll_meet = Utils.castView(view, R.id.ll_meet, "field 'll_meet'", LinearLayout.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give, "field 'll_give' and method 'onClickView'");
    target.ll_give = Utils.castView(view, R.id.ll_give, "field 'll_give'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickView'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This binding only stores the map view and forwards none of its lifecycle calls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.recyclerView_around = Utils.findRequiredViewAsType(source, R.id.recyclerView_around, "field 'recyclerView_around'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleAddressActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.iv_title_right = null;
    target.tv_header = null;
    target.iv_intent_list = null;
    target.tv_meet_address = null;
    target.tv_send_address = null;
    target.tv_service_money = null;
    target.ll_meet = null;
    target.ll_give = null;
    target.ll_root = null;
    target.bt_submit = null;
    // Clearing the map and list fields lets the activity release these views after unbind; the
    // listeners are removed next.
    target.mapView = null;
    target.recyclerView_around = null;

    // Removing each listener breaks the link from the view back to the activity through target.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
