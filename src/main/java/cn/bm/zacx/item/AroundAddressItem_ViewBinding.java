/*
 * Attaches AroundAddressItem's site name, address and check-mark views from the row view, and
 * detaches them on unbind.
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

public class AroundAddressItem_ViewBinding implements Unbinder {
    private AroundAddressItem target;

    @UiThread
    public AroundAddressItem_ViewBinding(AroundAddressItem target, View source) {
        this.target = target;

        target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
        target.tv_site_address = Utils.findRequiredViewAsType(source, R.id.tv_site_address, "field 'tv_site_address'", TextView.class);
        // Each lookup also checks the view's class; if iv_address_choose were not an ImageView,
        // construction would throw.
        target.iv_address_choose = Utils.findRequiredViewAsType(source, R.id.iv_address_choose, "field 'iv_address_choose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AroundAddressItem target = this.target;
        // unbind must be called once per binding; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the item stop holding the row's views.
        target.tv_site_name = null;
        target.tv_site_address = null;
        target.iv_address_choose = null;
    }
}
