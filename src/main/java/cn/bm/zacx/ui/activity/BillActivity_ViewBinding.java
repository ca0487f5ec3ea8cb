/*
 * Connects BillActivity's annotated view fields to its layout, and sends taps on the back arrow
 * and the filter bar to onClickView. Each view is found by id in the root and cast to its field's
 * type, and a missing view fails at once, naming the field. The two clickable views are also kept
 * here, so unbind can remove their listeners as well as null the activity's fields.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    /**
     * Holds the back-arrow view so unbind can detach the listener set on it.
     */
    private View view2131296773;
    /**
     * Holds the filter-bar view for the same reason.
     */
    private View view2131296645;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // Uses the decor view as the search root, which covers the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView_bill = Utils.findRequiredViewAsType(source, R.id.recyclerView_bill, "field 'recyclerView_bill'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rl_top_title = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rl_top_title'", RelativeLayout.class);
        // The description names both the field and the method, so a missing view reports both
        // users of the id.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        view2131296773 = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so one fast double tap doesn't toggle the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.iv_pop_icon = Utils.findRequiredViewAsType(source, R.id.iv_pop_icon, "field 'iv_pop_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sceen_bill, "field 'll_sceen_bill' and method 'onClickView'");
        target.ll_sceen_bill = Utils.castView(view, R.id.ll_sceen_bill, "field 'll_sceen_bill'", LinearLayout.class);
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_empty_bill = Utils.findRequiredViewAsType(source, R.id.tv_empty_bill, "field 'tv_empty_bill'", TextView.class);
    }

    /**
     * Nulls the activity's view fields and removes both click listeners, so neither view still
     * calls into the activity. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_bill = null;
        target.mRefreshLayout = null;
        target.rl_top_title = null;
        target.iv_title_left = null;
        target.iv_pop_icon = null;
        target.ll_sceen_bill = null;
        target.tv_title = null;
        target.tv_empty_bill = null;

        view2131296773.setOnClickListener(null);
        view2131296773 = null;
        view2131296645.setOnClickListener(null);
        view2131296645 = null;
    }
}
