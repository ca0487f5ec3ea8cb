/*
 * Binds the picture and delete icon views of a RedEnvelopesDialog. Lookups start from the window's
 * decor view unless a root view is passed in. unbind clears both fields so the dialog no longer
 * holds the views.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class RedEnvelopesDialog_ViewBinding implements Unbinder {
  private RedEnvelopesDialog target;

  @UiThread
  public RedEnvelopesDialog_ViewBinding(RedEnvelopesDialog target) {
    // The dialog window must exist already, because its decor view is taken at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopesDialog_ViewBinding(RedEnvelopesDialog target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or is not an ImageView.
    target.iv_red_envelopes = Utils.findRequiredViewAsType(source, R.id.iv_red_envelopes, "field 'iv_red_envelopes'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopesDialog target = this.target;
    // A repeated unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_red_envelopes = null;
    target.iv_del = null;
  }
}
