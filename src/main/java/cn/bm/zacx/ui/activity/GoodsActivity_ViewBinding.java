/*
 * Looks up the views of a GoodsActivity layout by id, stores each in the activity's fields with a
 * checked cast, and attaches debounced click listeners that forward to the activity's onClickView
 * for the four clickable views. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. Construct it on the UI thread after the layout is
 * set, then call unbind once. Unbind nulls the activity's view fields and the listener references,
 * and a second call throws IllegalStateException.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.youth.banner.Banner;

public class GoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which is how a repeated
   * unbind is detected.
   */
  private GoodsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the activity's field for the
   * same view is cleared separately.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewExchange;

  private View viewBackTop;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's current content; binding before the layout is set makes the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from the description string, when the
    // id is missing, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled; all four clickable views call the same onClickView, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClickView'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_image_count = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tv_image_count'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_integral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tv_goods_integral'", TextView.class);
    target.tv_goods_explain = Utils.findRequiredViewAsType(source, R.id.tv_goods_explain, "field 'tv_goods_explain'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.nested_scrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nested_scrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange' and method 'onClickView'");
    // Bound as Button despite the tv_ prefix, so the layout element with this id must be a Button
    // or a subclass of it, or castView throws.
    target.tv_exchange = Utils.castView(view, R.id.tv_exchange, "field 'tv_exchange'", Button.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.banner_good = Utils.findRequiredViewAsType(source, R.id.banner_good, "field 'banner_good'", Banner.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'iv_back_top' and method 'onClickView'");
    target.iv_back_top = Utils.castView(view, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
    viewBackTop = view;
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
    // Reads into a local first so the field can be nulled at once, marking the binding as cleared
    // before the views are released.
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so activity code must not touch them once
    // unbind has run.
    target.iv_title_left = null;
    target.viewpager = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_image_count = null;
    target.tv_goods_name = null;
    target.tv_goods_integral = null;
    target.tv_goods_explain = null;
    target.recycler_view = null;
    target.rl_root = null;
    target.nested_scrollview = null;
    target.tv_exchange = null;
    target.banner_good = null;
    target.ll_bottom = null;
    target.iv_back_top = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable through the view.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewBackTop.setOnClickListener(null);
    viewBackTop = null;
  }
}
