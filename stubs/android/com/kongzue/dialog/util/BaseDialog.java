package com.kongzue.dialog.util;

import android.app.Dialog;

/**
 * Stand-in for Kongzue DialogV3's BaseDialog (com.kongzue.dialog_v3, which no registry here serves):
 * the shown dialog, as its button listeners receive it.
 */
public abstract class BaseDialog {

    protected Dialog dialog;

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
