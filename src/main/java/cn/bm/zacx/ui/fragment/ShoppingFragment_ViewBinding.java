/*
 * Binds ShoppingFragment's seven view fields to the inflated layout and sends clicks on the
 * top-right text and the switch control to onClickView. Those two clickable views are also kept
 * here so unbind can detach their listeners after it nulls the fragment fields. A second unbind
 * call throws.
 */
package cn.bm.zacx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
    private ShoppingFragment target;

    private View viewShoppingRight;

    private View viewSwitchType;

    /**
     * Every id must exist in source with a matching view class, or the ButterKnife lookup throws
     * before the fragment can use its fields.
     */
    @UiThread
    public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_shoping, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_shopping_right, "field 'tv_shopping_right' and method 'onClickView'");
        target.tv_shopping_right = Utils.castView(view, R.id.tv_shopping_right, "field 'tv_shopping_right'", TextView.class);
        viewShoppingRight = view;
        // Both listeners debounce rapid taps and call the same onClickView, which branches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_switch_type, "field 'll_switch_type' and method 'onClickView'");
        target.ll_switch_type = Utils.castView(view, R.id.ll_switch_type, "field 'll_switch_type'", LinearLayout.class);
        viewSwitchType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.iv_all_goods = Utils.findRequiredViewAsType(source, R.id.iv_all_goods, "field 'iv_all_goods'", ImageView.class);
        target.tv_all_goods = Utils.findRequiredViewAsType(source, R.id.tv_all_goods, "field 'tv_all_goods'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is nulled before anything is cleared, so a repeated call fails the null
        // check.
        ShoppingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_shopping_right = null;
        target.tv_integral = null;
        target.ll_switch_type = null;
        target.iv_all_goods = null;
        target.tv_all_goods = null;
        target.tv_empty = null;

        // Removing the listeners drops the anonymous handlers, which hold the fragment, from the
        // views that outlive this binding.
        viewShoppingRight.setOnClickListener(null);
        viewShoppingRight = null;
        viewSwitchType.setOnClickListener(null);
        viewSwitchType = null;
    }
}
