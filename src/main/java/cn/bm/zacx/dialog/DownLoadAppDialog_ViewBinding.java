/*
 * Finds DownLoadAppDialog's progress bar and percent label by id and releases them on unbind. The
 * download observer writes to both views, so binding must finish before initView starts the
 * download.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class DownLoadAppDialog_ViewBinding implements Unbinder {
  private DownLoadAppDialog target;

  @UiThread
  public DownLoadAppDialog_ViewBinding(DownLoadAppDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadAppDialog_ViewBinding(DownLoadAppDialog target, View source) {
    this.target = target;

    // These lookups throw, naming the field, if dialog_download_app lacks the id or the view has a
    // different type.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadAppDialog target = this.target;
    // unbind is single-use; target is set to null before the fields are cleared, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.tv_progress = null;
  }
}
