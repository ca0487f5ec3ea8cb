/*
 * Attaches AdListItem's ImageView from the row view and detaches it on unbind. The lookup throws
 * if iv_ad is absent or is not an ImageView.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AdListItem_ViewBinding implements Unbinder {
    private AdListItem target;

    @UiThread
    public AdListItem_ViewBinding(AdListItem target, View source) {
        this.target = target;

        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdListItem target = this.target;
        // Guards against a double unbind: the second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_ad = null;
    }
}
