/*
 * Binds the views of AddOrderActivity's layout to the activity's fields with ButterKnife's runtime
 * helpers, and sends clicks on eleven of them to the activity's single onClickView handler. The
 * constructor looks up each view by id under a root view, checks its type and assigns it into the
 * target. For clickable views it also keeps its own reference, so the listener can be removed
 * later. unbind reverses all of this: it nulls every field it set on the activity, detaches each
 * listener and forgets the target, so it may run only once per binding.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class AddOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which treats a null
     * value here as a sign of a second call.
     */
    private AddOrderActivity target;

    /**
     * Clickable views are kept here, apart from the target's fields, so unbind can still reach
     * them to clear their listeners after it has nulled the activity's fields. Each of these
     * eleven fields pairs with one setOnClickListener call in the constructor.
     */
    private View viewTitleLeft;
    private View viewAddPassenger;
    private View viewTicketRule;
    private View viewAddAddress;
    private View viewMeetAddress;
    private View viewSendAddress;
    private View viewOrderPay;
    private View viewInsurance;
    private View viewMore;
    private View viewLl2;
    private View viewLl3;

    /**
     * Binds against the activity's window decor view, so the lookup covers the whole window,
     * including the content from setContentView. It has to run after the layout is inflated, or
     * the first required lookup fails.
     */
    @UiThread
    public AddOrderActivity_ViewBinding(AddOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root view, so the same bindings can run against any view that contains
     * these ids. Lookups run in a fixed order, and the first missing id or wrong type stops
     * binding with an exception, leaving the later fields unset.
     */
    @UiThread
    public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result long enough to cast it
        // into the field, store it for unbind and attach the listener.
        View view;
        // The description string only feeds the error message thrown when the id is absent. It
        // names both the field and the handler that need the view.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        // castView checks that the found view is an ImageView before assigning it. A layout that
        // uses another widget class for this id fails here.
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        viewTitleLeft = view;
        // DebouncingOnClickListener ignores further clicks, on any debounced view, until the main
        // thread has finished with the current one. A fast double tap therefore does not call
        // onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same handler with itself as the argument, so
                // onClickView must tell them apart by the view's id. A tap on ll_more, for
                // example, arrives as onClickView with the ll_more view.
                target.onClickView(p0);
            }
        });
        // Views with no click binding go through findRequiredViewAsType, which combines the lookup
        // and the type check. No extra reference is kept for them, since unbind has no listener to
        // clear.
        target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Same four steps as iv_title_left: required lookup, typed cast into the field, stash for
        // unbind, debounced listener. ll_ticket_rule, the three address rows, tv_order_pay,
        // ll_insurance, ll_more, ll_2 and ll_3 repeat this pattern.
        view = Utils.findRequiredView(source, R.id.ll_add_passenger, "field 'll_add_passenger' and method 'onClickView'");
        target.ll_add_passenger = Utils.castView(view, R.id.ll_add_passenger, "field 'll_add_passenger'", LinearLayout.class);
        viewAddPassenger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ticket_rule, "field 'll_ticket_rule' and method 'onClickView'");
        target.ll_ticket_rule = Utils.castView(view, R.id.ll_ticket_rule, "field 'll_ticket_rule'", LinearLayout.class);
        viewTicketRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'll_add_address' and method 'onClickView'");
        target.ll_add_address = Utils.castView(view, R.id.ll_add_address, "field 'll_add_address'", LinearLayout.class);
        viewAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_meet_address, "field 'll_meet_address' and method 'onClickView'");
        target.ll_meet_address = Utils.castView(view, R.id.ll_meet_address, "field 'll_meet_address'", LinearLayout.class);
        viewMeetAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_send_address, "field 'll_send_address' and method 'onClickView'");
        target.ll_send_address = Utils.castView(view, R.id.ll_send_address, "field 'll_send_address'", LinearLayout.class);
        viewSendAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
        // tv_order_pay is a TextView, but it is wired for clicks in the same way as the layout
        // rows.
        view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tv_order_pay' and method 'onClickView'");
        target.tv_order_pay = Utils.castView(view, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
        viewOrderPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_ent_city = Utils.findRequiredViewAsType(source, R.id.tv_ent_city, "field 'tv_ent_city'", TextView.class);
        target.tv_end_site = Utils.findRequiredViewAsType(source, R.id.tv_end_site, "field 'tv_end_site'", TextView.class);
        target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_start_site = Utils.findRequiredViewAsType(source, R.id.tv_start_site, "field 'tv_start_site'", TextView.class);
        target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
        target.tv_start_hot = Utils.findRequiredViewAsType(source, R.id.tv_start_hot, "field 'tv_start_hot'", TextView.class);
        target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
        target.tv_end_hot = Utils.findRequiredViewAsType(source, R.id.tv_end_hot, "field 'tv_end_hot'", TextView.class);
        target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
        target.tv_meet_send = Utils.findRequiredViewAsType(source, R.id.tv_meet_send, "field 'tv_meet_send'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
        target.tv_get_on = Utils.findRequiredViewAsType(source, R.id.tv_get_on, "field 'tv_get_on'", TextView.class);
        target.tv_get_off = Utils.findRequiredViewAsType(source, R.id.tv_get_off, "field 'tv_get_off'", TextView.class);
        target.tv_insurance_name = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tv_insurance_name'", TextView.class);
        target.tv_insurance_money = Utils.findRequiredViewAsType(source, R.id.tv_insurance_money, "field 'tv_insurance_money'", TextView.class);
        target.tv_insurance_describe = Utils.findRequiredViewAsType(source, R.id.tv_insurance_describe, "field 'tv_insurance_describe'", TextView.class);
        target.tv_insurance_number = Utils.findRequiredViewAsType(source, R.id.tv_insurance_number, "field 'tv_insurance_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_insurance, "field 'll_insurance' and method 'onClickView'");
        target.ll_insurance = Utils.castView(view, R.id.ll_insurance, "field 'll_insurance'", LinearLayout.class);
        viewInsurance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'onClickView'");
        target.ll_more = Utils.castView(view, R.id.ll_more, "field 'll_more'", LinearLayout.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.ll_no_insurance = Utils.findRequiredViewAsType(source, R.id.ll_no_insurance, "field 'll_no_insurance'", LinearLayout.class);
        target.ll_has_insurance = Utils.findRequiredViewAsType(source, R.id.ll_has_insurance, "field 'll_has_insurance'", LinearLayout.class);
        target.cb_insurance = Utils.findRequiredViewAsType(source, R.id.cb_insurance, "field 'cb_insurance'", CheckBox.class);
        target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
        target.tv_trips = Utils.findRequiredViewAsType(source, R.id.tv_trips, "field 'tv_trips'", TextView.class);
        // header_bar is typed as AutoRelativeLayout, so the layout must declare that class, or a
        // subclass of it, for this id.
        target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", AutoRelativeLayout.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.etClass = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'etClass'", EditText.class);
        // view1, view2 and view3 are looked up without a type check because their fields are plain
        // View, so any widget class satisfies them.
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
        target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
        target.tvDriverTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_title_time, "field 'tvDriverTitleTime'", TextView.class);
        target.tvDriverClassTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_class_time, "field 'tvDriverClassTime'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        // ll_1 above gets no listener, while ll_2 and ll_3 get one.
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClickView'");
        target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
        viewLl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onClickView'");
        target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
        viewLl3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_benefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tv_benefit'", TextView.class);
        // This is the last lookup; once it succeeds, every field that unbind clears has been set.
        target.tv_vip_old_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_old_price, "field 'tv_vip_old_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrderActivity target = this.target;
        // A second call fails loudly instead of doing nothing, because the first call already
        // detached the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as spent, which the null check above relies
        // on.
        this.target = null;

        // Nulls each field the constructor assigned, dropping the activity's references to the
        // view tree. The activity must not use these fields after unbind.
        target.iv_title_left = null;
        target.iv_title_right = null;
        target.tv_header = null;
        target.recyclerView = null;
        target.ll_add_passenger = null;
        target.ll_ticket_rule = null;
        target.ll_add_address = null;
        target.ll_meet_address = null;
        target.ll_send_address = null;
        target.rl_root = null;
        target.tv_order_price = null;
        target.tv_order_pay = null;
        target.tv_ent_city = null;
        target.tv_end_site = null;
        target.tv_order_date = null;
        target.tv_order_time = null;
        target.tv_start_site = null;
        target.tv_start_address = null;
        target.tv_start_hot = null;
        target.tv_end_address = null;
        target.tv_end_hot = null;
        target.tv_start_city = null;
        target.tv_meet_send = null;
        target.tv_send = null;
        target.tv_get_on = null;
        target.tv_get_off = null;
        target.tv_insurance_name = null;
        target.tv_insurance_money = null;
        target.tv_insurance_describe = null;
        target.tv_insurance_number = null;
        target.ll_insurance = null;
        target.ll_more = null;
        target.ll_no_insurance = null;
        target.ll_has_insurance = null;
        target.cb_insurance = null;
        target.tv_limit = null;
        target.tv_trips = null;
        target.header_bar = null;
        target.tvClass = null;
        target.etClass = null;
        target.view1 = null;
        target.tvTitleTime = null;
        target.tvClassTime = null;
        target.view2 = null;
        target.view3 = null;
        target.tvDriverTitleTime = null;
        target.tvDriverClassTime = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.tv_benefit = null;
        target.tv_vip_old_price = null;

        // Detaching the listeners removes the anonymous listener objects, each of which captures
        // the activity, from views that may outlive it. The stored view references are then
        // dropped too.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewAddPassenger.setOnClickListener(null);
        viewAddPassenger = null;
        viewTicketRule.setOnClickListener(null);
        viewTicketRule = null;
        viewAddAddress.setOnClickListener(null);
        viewAddAddress = null;
        viewMeetAddress.setOnClickListener(null);
        viewMeetAddress = null;
        viewSendAddress.setOnClickListener(null);
        viewSendAddress = null;
        viewOrderPay.setOnClickListener(null);
        viewOrderPay = null;
        viewInsurance.setOnClickListener(null);
        viewInsurance = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewLl2.setOnClickListener(null);
        viewLl2 = null;
        viewLl3.setOnClickListener(null);
        viewLl3 = null;
    }
}
