/*
 * Resolves the history row's single TextView into AddressHistoryItem and clears it on unbind. The
 * constructor is marked for the UI thread, and unbind is valid once; a repeated call throws
 * IllegalStateException.
 */
package cn.bm.zacx.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AddressHistoryItem_ViewBinding implements Unbinder {
    private AddressHistoryItem target;

    @UiThread
    public AddressHistoryItem_ViewBinding(AddressHistoryItem target, View source) {
        this.target = target;

        // Throws at construction if the layout lacks tv_history_address or it is not a TextView.
        target.tv_history_address = Utils.findRequiredViewAsType(source, R.id.tv_history_address, "field 'tv_history_address'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressHistoryItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_history_address = null;
    }
}
