/*
 * Binds HotChooseActivity's search list, keyword box and back button from the activity's decor
 * view, and routes back-button clicks through a debounced listener to onClickView. unbind nulls
 * those fields and detaches the listener, and throws IllegalStateException if called a second
 * time.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class HotChooseActivity_ViewBinding implements Unbinder {
  private HotChooseActivity target;

  /**
   * Kept only so unbind can remove the listener, because that listener holds the activity.
   */
  private View viewBack;

  @UiThread
  public HotChooseActivity_ViewBinding(HotChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotChooseActivity_ViewBinding(final HotChooseActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
    target.et_key_word = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'et_key_word'", EditText.class);
    // The description names both the field and the method, so a missing id reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // Debouncing drops taps that arrive while an earlier one is still being handled, so finish
    // runs once for a quick double tap.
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
    HotChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_search = null;
    target.et_key_word = null;
    target.iv_back = null;

    // Without removing the listener, the view would keep reaching the activity through the
    // anonymous listener after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
