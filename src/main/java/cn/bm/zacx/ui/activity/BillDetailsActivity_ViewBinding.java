/*
 * Connects BillDetailsActivity's annotated view fields and back-button handler to the views in its
 * layout, and releases them again. The constructor looks up each id under a root view, casts it to
 * the field's type and assigns it directly on the activity. It also routes clicks on the back
 * button to onclickView. unbind must be called at most once; it nulls every field and detaches the
 * click listener.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private BillDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View titleLeftView;

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onclickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onclickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickView(v);
      }
    });
    // Each lookup also checks the view's class and throws if the layout holds a different type
    // under that id.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.tv_bill_title1 = Utils.findRequiredViewAsType(source, R.id.tv_bill_title1, "field 'tv_bill_title1'", TextView.class);
    target.tv_bill_title2 = Utils.findRequiredViewAsType(source, R.id.tv_bill_title2, "field 'tv_bill_title2'", TextView.class);
    target.tv_bill_title3 = Utils.findRequiredViewAsType(source, R.id.tv_bill_title3, "field 'tv_bill_title3'", TextView.class);
    target.tv_bill_title4 = Utils.findRequiredViewAsType(source, R.id.tv_bill_title4, "field 'tv_bill_title4'", TextView.class);
    target.tv_bill_title5 = Utils.findRequiredViewAsType(source, R.id.tv_bill_title5, "field 'tv_bill_title5'", TextView.class);
    target.tv_bill_title6 = Utils.findRequiredViewAsType(source, R.id.tv_bill_title6, "field 'tv_bill_title6'", TextView.class);
    target.tv_bill_title7 = Utils.findRequiredViewAsType(source, R.id.tv_bill_title7, "field 'tv_bill_title7'", TextView.class);
    target.tv_bill_content1 = Utils.findRequiredViewAsType(source, R.id.tv_bill_content1, "field 'tv_bill_content1'", TextView.class);
    target.tv_bill_content2 = Utils.findRequiredViewAsType(source, R.id.tv_bill_content2, "field 'tv_bill_content2'", TextView.class);
    target.tv_bill_content3 = Utils.findRequiredViewAsType(source, R.id.tv_bill_content3, "field 'tv_bill_content3'", TextView.class);
    target.tv_bill_content4 = Utils.findRequiredViewAsType(source, R.id.tv_bill_content4, "field 'tv_bill_content4'", TextView.class);
    target.tv_bill_content5 = Utils.findRequiredViewAsType(source, R.id.tv_bill_content5, "field 'tv_bill_content5'", TextView.class);
    target.tv_bill_content6 = Utils.findRequiredViewAsType(source, R.id.tv_bill_content6, "field 'tv_bill_content6'", TextView.class);
    target.tv_bill_content7 = Utils.findRequiredViewAsType(source, R.id.tv_bill_content7, "field 'tv_bill_content7'", TextView.class);
    target.ll_layout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'll_layout5'", LinearLayout.class);
    target.ll_layout6 = Utils.findRequiredViewAsType(source, R.id.ll_layout6, "field 'll_layout6'", LinearLayout.class);
    target.ll_layout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'll_layout7'", LinearLayout.class);
    target.iv_bill_icon = Utils.findRequiredViewAsType(source, R.id.iv_bill_icon, "field 'iv_bill_icon'", ImageView.class);
    target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_bill_money = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tv_bill_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsActivity target = this.target;
    // A second unbind fails here rather than touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later unbind always hits the guard above.
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_bill_title1 = null;
    target.tv_bill_title2 = null;
    target.tv_bill_title3 = null;
    target.tv_bill_title4 = null;
    target.tv_bill_title5 = null;
    target.tv_bill_title6 = null;
    target.tv_bill_title7 = null;
    target.tv_bill_content1 = null;
    target.tv_bill_content2 = null;
    target.tv_bill_content3 = null;
    target.tv_bill_content4 = null;
    target.tv_bill_content5 = null;
    target.tv_bill_content6 = null;
    target.tv_bill_content7 = null;
    target.ll_layout5 = null;
    target.ll_layout6 = null;
    target.ll_layout7 = null;
    target.iv_bill_icon = null;
    target.tv_bill_type = null;
    target.tv_bill_money = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
