/*
 * Binds the five views of a PreviewDialog: three share or download containers, the preview image
 * and the close icon. Lookups start from the window's decor view unless a root view is given.
 * unbind sets every bound field back to null.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PreviewDialog_ViewBinding implements Unbinder {
  private PreviewDialog target;

  @UiThread
  public PreviewDialog_ViewBinding(PreviewDialog target) {
    // The dialog window must exist when this runs, because its decor view is read immediately.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewDialog_ViewBinding(PreviewDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given type, so the layout
    // needs all five ids.
    target.ll_share_wx = Utils.findRequiredViewAsType(source, R.id.ll_share_wx, "field 'll_share_wx'", LinearLayout.class);
    target.ll_share_pyq = Utils.findRequiredViewAsType(source, R.id.ll_share_pyq, "field 'll_share_pyq'", LinearLayout.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.iv_content_pic = Utils.findRequiredViewAsType(source, R.id.iv_content_pic, "field 'iv_content_pic'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_share_wx = null;
    target.ll_share_pyq = null;
    target.ll_download = null;
    target.iv_content_pic = null;
    target.iv_close = null;
  }
}
