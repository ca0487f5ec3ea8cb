/*
 * Looks up each view that CheckTicketActivity needs by id inside a root view, casts it to the
 * expected widget type and stores it in the activity's fields. It also routes clicks on the back
 * icon, the date chooser and the previous-day and next-day views to the activity's onClickView.
 * Those four views are kept here as well, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind undoes everything the constructor set and may run only
 * once per binding.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckTicketActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null here marks the binding as already released.
     */
    private CheckTicketActivity target;

    /**
     * Kept apart from the activity's fields so the listeners can still be removed after those
     * fields have been nulled.
     */
    private View viewIvTitleLeft;
    private View viewLlChooseDate;
    private View viewTvPreviousDay;
    private View viewTvNextDay;

    @UiThread
    public CheckTicketActivity_ViewBinding(CheckTicketActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckTicketActivity_ViewBinding(final CheckTicketActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting this description when the id is
        // missing from source, so a layout without this view fails at bind time instead of leaving
        // a null field.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        viewIvTitleLeft = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled. It then forwards the view to onClickView, which has to tell the four views
        // apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; a view of a different
        // class makes it throw, naming the field given here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_ticket, "field 'recyclerView'", RecyclerView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.ll_current_layout = Utils.findRequiredViewAsType(source, R.id.ll_current_layout, "field 'll_current_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_date, "field 'll_choose_date' and method 'onClickView'");
        target.ll_choose_date = Utils.castView(view, R.id.ll_choose_date, "field 'll_choose_date'", LinearLayout.class);
        viewLlChooseDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_previous_day, "field 'tv_previous_day' and method 'onClickView'");
        target.tv_previous_day = Utils.castView(view, R.id.tv_previous_day, "field 'tv_previous_day'", TextView.class);
        viewTvPreviousDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_day, "field 'tv_next_day' and method 'onClickView'");
        target.tv_next_day = Utils.castView(view, R.id.tv_next_day, "field 'tv_next_day'", TextView.class);
        viewTvNextDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
        target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", TextView.class);
        target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
        target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
        target.rg_bottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rg_bottom'", RadioGroup.class);
        target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
        target.rb_sort = Utils.findRequiredViewAsType(source, R.id.rb_sort, "field 'rb_sort'", RadioButton.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckTicketActivity target = this.target;
        // A second call reaches this throw because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding stops holding the activity even though the local copy is
        // still used below.
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so they can be
        // collected with the layout once nothing else holds them.
        target.iv_title_left = null;
        target.recyclerView = null;
        target.ll_root = null;
        target.ll_current_layout = null;
        target.ll_choose_date = null;
        target.tv_day = null;
        target.tv_previous_day = null;
        target.tv_next_day = null;
        target.tv_now = null;
        target.tv_empty_content = null;
        target.tv_start_city = null;
        target.tv_end_city = null;
        target.rg_bottom = null;
        target.rb_home = null;
        target.rb_sort = null;
        target.mRefreshLayout = null;

        // Each listener captures the activity as its target; removing them keeps the views from
        // holding on to the activity after unbind.
        viewIvTitleLeft.setOnClickListener(null);
        viewIvTitleLeft = null;
        viewLlChooseDate.setOnClickListener(null);
        viewLlChooseDate = null;
        viewTvPreviousDay.setOnClickListener(null);
        viewTvPreviousDay = null;
        viewTvNextDay.setOnClickListener(null);
        viewTvNextDay = null;
    }
}
