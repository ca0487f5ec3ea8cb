package com.kongzue.dialog.util;

/**
 * Stand-in for Kongzue DialogV3's InputInfo (com.kongzue.dialog_v3, which no registry here serves):
 * the longest text an input dialog takes and how it is drawn.
 */
public class InputInfo {

    private int MAX_LENGTH = -1;
    private TextInfo textInfo;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public InputInfo setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
        return this;
    }
}
