/*
 * Binds ActivityInfoItem's single image view to its row and releases it on unbind. The lookup
 * checks that the view exists and is an ImageView, and throws if either fails.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ActivityInfoItem_ViewBinding implements Unbinder {
    private ActivityInfoItem target;

    @UiThread
    public ActivityInfoItem_ViewBinding(ActivityInfoItem target, View source) {
        this.target = target;

        target.iv_activity_picture = Utils.findRequiredViewAsType(source, R.id.iv_activity_picture, "field 'iv_activity_picture'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityInfoItem target = this.target;
        // Clearing this.target before nulling the field makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_activity_picture = null;
    }
}
