/*
 * Assigns the five view fields of SystemIOSDialog to views found by id under a source view, and
 * sets them back to null on unbind. Each lookup is required, so a layout that lacks any of these
 * ids makes construction throw an error that names the field.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class SystemIOSDialog_ViewBinding implements Unbinder {
    private SystemIOSDialog target;

    @UiThread
    public SystemIOSDialog_ViewBinding(SystemIOSDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemIOSDialog_ViewBinding(SystemIOSDialog target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogInfo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_info, "field 'tvDialogInfo'", TextView.class);
        target.tvDialogCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
        target.tvDialogLine = Utils.findRequiredView(source, R.id.tv_dialog_line, "field 'tvDialogLine'");
        target.tvDialogDetermine = Utils.findRequiredViewAsType(source, R.id.tv_dialog_determine, "field 'tvDialogDetermine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemIOSDialog target = this.target;
        if (target == null) {
            // unbind may run once only; a second call finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDialogTitle = null;
        target.tvDialogInfo = null;
        target.tvDialogCancel = null;
        target.tvDialogLine = null;
        target.tvDialogDetermine = null;
    }
}
