/*
 * Wires ObtainExplainActivity to its layout by finding four views by id and storing them in the
 * activity's fields. Clicks on the title-left image go to onClickView. unbind nulls those fields,
 * detaches the listener and refuses a second call.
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

public class ObtainExplainActivity_ViewBinding implements Unbinder {
  private ObtainExplainActivity target;

  private View viewIvTitleLeft;

  @UiThread
  public ObtainExplainActivity_ViewBinding(ObtainExplainActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObtainExplainActivity_ViewBinding(final ObtainExplainActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    // Kept so that unbind can still detach the listener after the activity's field has been
    // nulled.
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObtainExplainActivity target = this.target;
    // target is nulled right after this check, so the check guards against repeated unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.tv_title_right = null;
    target.tv_explain = null;

    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
