/*
 * Binds the more-info screen's eight view fields to views found under a source view. Clicks on the
 * back arrow and the submit button go to the activity's onClickView. A missing or wrongly typed
 * view makes the constructor fail, so layout and fields must match. unbind may run only once; it
 * nulls the eight fields and then detaches the two listeners.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class InvoiceMoreInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a later unbind sees null and throws.
     */
    private InvoiceMoreInfoActivity target;

    /**
     * Kept here so its listener can still be removed after the activity's own field has been
     * nulled.
     */
    private View viewIvTitleLeft;

    private View viewBtnSubmit;

    @UiThread
    public InvoiceMoreInfoActivity_ViewBinding(InvoiceMoreInfoActivity target) {
        // The window's decor view serves as the search root, so ids are found anywhere in the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceMoreInfoActivity_ViewBinding(final InvoiceMoreInfoActivity target, View source) {
        this.target = target;

        View view;
        // The untyped view is fetched first because the listener is attached to it as well as
        // being cast into the field.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClickView'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        viewIvTitleLeft = view;
        // The debouncing listener drops a repeat tap that comes before the previous one has been
        // handled. This matters for submit, which finishes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views share this handler, which tells them apart by view id.
                target.onClickView(v);
            }
        });
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        // The four edit fields need no listener, so lookup and cast happen in one call.
        target.et_register_address = Utils.findRequiredViewAsType(source, R.id.et_register_address, "field 'et_register_address'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
        target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClickView'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceMoreInfoActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_header = null;
        target.tv_title_right = null;
        target.et_register_address = null;
        target.et_phone = null;
        target.et_bank = null;
        target.et_bank_account = null;
        target.btn_submit = null;

        // The listeners hold the activity, so they are removed along with the view references.
        viewIvTitleLeft.setOnClickListener(null);
        viewIvTitleLeft = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
