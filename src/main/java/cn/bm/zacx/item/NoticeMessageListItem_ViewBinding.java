/*
 * Resolves the five views a NoticeMessageListItem row uses, writes them into its fields, and
 * clears them on unbind. The target is held only between construction and the single allowed
 * unbind call. After unbind every field is null, so bindData on the item would fail at its first
 * view access.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class NoticeMessageListItem_ViewBinding implements Unbinder {
  private NoticeMessageListItem target;

  @UiThread
  public NoticeMessageListItem_ViewBinding(NoticeMessageListItem target, View source) {
    this.target = target;

    // Each lookup names the target field in its failure message, so a missing id in the row layout
    // is reported against the field that needed it.
    target.iv_message_icon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'iv_message_icon'", ImageView.class);
    target.tv_message_content = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tv_message_content'", TextView.class);
    target.tv_message_date = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tv_message_date'", TextView.class);
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
    target.iv_red_point = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'iv_red_point'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NoticeMessageListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind hit the check above.
    this.target = null;

    target.iv_message_icon = null;
    target.tv_message_content = null;
    target.tv_message_date = null;
    target.tv_message_title = null;
    target.iv_red_point = null;
  }
}
