/*
 * Connects AddressListActivity's annotated view fields to the views in its layout, and clears
 * those fields again on unbind. Binding looks each id up in the given root view and casts it to
 * the field's type. A missing or mistyped view fails at once, with the field name in the message.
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
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which activity's fields to null. It is null once unbinding has
     * happened.
     */
    private AddressListActivity target;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
        this.target = target;

        target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        target.ll_add_address = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'll_add_address'", LinearLayout.class);
        target.recyclerView_address = Utils.findRequiredViewAsType(source, R.id.recyclerView_address, "field 'recyclerView_address'", RecyclerView.class);
    }

    /**
     * Nulls every bound field so the activity no longer points at views from its layout. A second
     * call throws, because target has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddressListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_header = null;
        target.tv_title_right = null;
        target.ll_add_address = null;
        target.recyclerView_address = null;
    }
}
