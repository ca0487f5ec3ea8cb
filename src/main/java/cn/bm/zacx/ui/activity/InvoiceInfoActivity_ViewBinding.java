/*
 * Connects the invoice-info activity's view fields to views in its layout and sends clicks on five
 * of them to the activity's onClickView. The constructor looks up each id under a source view,
 * stores the result on the activity, and keeps the five clickable views in its own fields. unbind
 * undoes this once: it drops the target first, nulls all seventeen bound fields, then removes and
 * forgets the five click listeners. A second unbind throws.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private InvoiceInfoActivity target;

    /**
     * Held apart from the activity's own field because unbind nulls that field before it removes
     * this view's listener.
     */
    private View viewIvTitleLeft;

    private View viewBtSubmit;

    private View viewLlPersonal;

    private View viewLlCompany;

    private View viewLlMoreInfo;

    @UiThread
    public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
        // With no explicit root, the whole window's decor view is searched, so an id can sit
        // anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps here because the untyped view is also needed for its
        // listener. The description string names both the field and the method, so a failed lookup
        // reports both.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        viewIvTitleLeft = view;
        // Butter Knife's debouncing listener ignores a second tap that arrives before the first
        // has been handled, on any of the bound buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share one handler, so onClickView must tell them apart
                // by v.getId().
                target.onClickView(v);
            }
        });
        // Views without a listener are found and cast in one call.
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        target.tv_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tv_invoice_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickView'");
        target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", EditText.class);
        target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
        target.et_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'et_invoice_title'", EditText.class);
        target.cb_personal = Utils.findRequiredViewAsType(source, R.id.cb_personal, "field 'cb_personal'", CheckBox.class);
        target.cb_company = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'cb_company'", CheckBox.class);
        target.ll_invoice_no = Utils.findRequiredViewAsType(source, R.id.ll_invoice_no, "field 'll_invoice_no'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_personal, "field 'll_personal' and method 'onClickView'");
        target.ll_personal = Utils.castView(view, R.id.ll_personal, "field 'll_personal'", LinearLayout.class);
        viewLlPersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_company, "field 'll_company' and method 'onClickView'");
        target.ll_company = Utils.castView(view, R.id.ll_company, "field 'll_company'", LinearLayout.class);
        viewLlCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_more_info, "field 'll_more_info' and method 'onClickView'");
        target.ll_more_info = Utils.castView(view, R.id.ll_more_info, "field 'll_more_info'", LinearLayout.class);
        viewLlMoreInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceInfoActivity target = this.target;
        // Makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding no longer refers to the activity
        // even while cleanup runs.
        this.target = null;

        target.iv_title_left = null;
        target.tv_header = null;
        target.tv_title_right = null;
        target.tv_invoice_money = null;
        target.bt_submit = null;
        target.et_email = null;
        target.et_no = null;
        target.et_remarks = null;
        target.et_invoice_title = null;
        target.cb_personal = null;
        target.cb_company = null;
        target.ll_invoice_no = null;
        target.ll_personal = null;
        target.ll_company = null;
        target.ll_root = null;
        target.ll_more_info = null;
        target.tv_tips = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the activity reachable.
        viewIvTitleLeft.setOnClickListener(null);
        viewIvTitleLeft = null;
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
        viewLlPersonal.setOnClickListener(null);
        viewLlPersonal = null;
        viewLlCompany.setOnClickListener(null);
        viewLlCompany = null;
        viewLlMoreInfo.setOnClickListener(null);
        viewLlMoreInfo = null;
    }
}
