package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Stand-in for Kongzue DialogV3's OnInputDialogButtonClickListener (com.kongzue.dialog_v3, which no
 * registry here serves): given the text typed when the button is pressed; returning true keeps the
 * dialog open, false closes it.
 */
public interface OnInputDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
