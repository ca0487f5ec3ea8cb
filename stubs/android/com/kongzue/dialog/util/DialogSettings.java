package com.kongzue.dialog.util;

/**
 * Stand-in for Kongzue DialogV3's DialogSettings (com.kongzue.dialog_v3, which no registry here
 * serves): the look every dialog takes. STYLE_IOS puts the buttons side by side across the dialog's
 * width; the material style puts them at the right.
 */
public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_IOS
    }

    public static STYLE style = STYLE.STYLE_MATERIAL;
}
