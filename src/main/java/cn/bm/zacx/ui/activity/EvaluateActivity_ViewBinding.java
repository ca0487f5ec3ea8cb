/*
 * Fills EvaluateActivity's six view fields from views found by id and sets them to null on unbind.
 * The single-argument constructor passes the window's decor view as the root to search. unbind can
 * run only once per binding.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity activity;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity activity) {
    // The decor view holds the whole window, so every id set in the activity's layout can be found
    // from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws if the id is missing or the view is not of the stated class, and
    // it names the field in the message.
    activity.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    activity.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // recyclerView_v and recyclerView_h are separate ids, so a layout that lacks either one fails
    // here rather than later in initData.
    activity.recyclerView_v = Utils.findRequiredViewAsType(source, R.id.recyclerView_v, "field 'recyclerView_v'", RecyclerView.class);
    activity.recyclerView_h = Utils.findRequiredViewAsType(source, R.id.recyclerView_h, "field 'recyclerView_h'", RecyclerView.class);
    activity.et_evaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class);
    activity.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity activity = this.activity;
    // The first unbind sets this.activity to null, so any later call stops at this exception.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    // Setting the fields to null drops the activity's references to its views.
    activity.iv_title_left = null;
    activity.tv_header = null;
    activity.recyclerView_v = null;
    activity.recyclerView_h = null;
    activity.et_evaluate = null;
    activity.bt_submit = null;
  }
}
