/*
 * Connects a MessageActivity to its layout. The constructor finds eleven views by id and writes
 * them into the activity's fields. The back icon and the notice and system buttons are wired to
 * the activity's onClickView, and those three views are also kept here so their listeners can be
 * removed later. unbind clears every field and listener. It may run once; a second call throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private MessageActivity target;

  /**
   * This field and the two below hold the three clickable views only so unbind can detach their
   * listeners.
   */
  private View viewTitleLeft;

  private View viewNotice;

  private View viewSystem;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception naming the field and method in this description, rather
    // than leaving the activity with a null view.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    viewTitleLeft = view;
    // The debounced listener ignores a click arriving before the previous one is handled, so
    // onClickView does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'll_notice' and method 'onClickView'");
    target.ll_notice = Utils.castView(view, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'll_system' and method 'onClickView'");
    target.ll_system = Utils.castView(view, R.id.ll_system, "field 'll_system'", LinearLayout.class);
    viewSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The remaining views have no click handler, so they are found and cast in one call and need
    // no field here.
    target.iv_notice_icon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'iv_notice_icon'", ImageView.class);
    target.iv_system_icon = Utils.findRequiredViewAsType(source, R.id.iv_system_icon, "field 'iv_system_icon'", ImageView.class);
    target.tv_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
    target.tv_system_title = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'tv_system_title'", TextView.class);
    target.tv_empty_message = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tv_empty_message'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView_message = Utils.findRequiredViewAsType(source, R.id.recyclerView_message, "field 'recyclerView_message'", RecyclerView.class);
    target.common_tablayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'common_tablayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released together with this binding.
    target.iv_title_left = null;
    target.ll_notice = null;
    target.ll_system = null;
    target.iv_notice_icon = null;
    target.iv_system_icon = null;
    target.tv_notice_title = null;
    target.tv_system_title = null;
    target.tv_empty_message = null;
    target.mRefreshLayout = null;
    target.recyclerView_message = null;
    target.common_tablayout = null;

    // Removing the listeners breaks the link from each view to the listener that holds the
    // activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewSystem.setOnClickListener(null);
    viewSystem = null;
  }
}
