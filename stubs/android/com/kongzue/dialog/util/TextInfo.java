package com.kongzue.dialog.util;

/**
 * Stand-in for Kongzue DialogV3's TextInfo (com.kongzue.dialog_v3, which no registry here serves):
 * how a dialog's text is drawn.
 */
public class TextInfo {

    private int fontColor = 0xFF000000;

    public int getFontColor() {
        return fontColor;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }
}
