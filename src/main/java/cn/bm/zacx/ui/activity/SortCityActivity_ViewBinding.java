/*
 * Connects SortCityActivity's annotated fields to views found under a root view, and sends clicks
 * on et_address and tv_back to onClickview. The constructor fills the fields and attaches the
 * listeners, and unbind clears both; unbind may be called only once.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class SortCityActivity_ViewBinding implements Unbinder {
  private SortCityActivity target;

  /**
   * Holds the et_address view so unbind can remove its click listener.
   */
  private View view2131296453;

  /**
   * Holds the tv_back view so unbind can remove its click listener.
   */
  private View view2131297110;

  @UiThread
  public SortCityActivity_ViewBinding(SortCityActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortCityActivity_ViewBinding(final SortCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView fails if
    // the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'onClickview'");
    target.et_address = Utils.castView(view, R.id.et_address, "field 'et_address'", EditText.class);
    view2131296453 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClickview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickview(p0);
      }
    });
    target.et_city_name = Utils.findRequiredViewAsType(source, R.id.et_city_name, "field 'et_city_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClickview'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", ImageView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickview(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortCityActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_address = null;
    target.et_city_name = null;
    target.tv_back = null;
    target.recyclerView = null;

    // Listeners are removed so the stored views no longer reference the activity.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
  }
}
