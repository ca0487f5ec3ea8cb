/*
 * Connects MyMessageActivity to its layout. It finds the back icon, the header text and the
 * expandable list in the activity's window and sends back-icon clicks to onClickView. unbind
 * clears the three fields and the listener, and throws if it is called a second time.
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
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView2;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * Held only so unbind can detach the back icon's click listener.
   */
  private View viewTitleLeft;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // A click arriving before the previous one is handled is dropped, so rapid taps reach
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.rv_my_message = Utils.findRequiredViewAsType(source, R.id.rv_my_message, "field 'rv_my_message'", ExpandableRecyclerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_header = null;
    target.rv_my_message = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
