package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * Stand-in for AutoLayout 1.4.x's AutoRelativeLayout (com.zhy:autolayout, which no registry here
 * serves): a RelativeLayout that reads the screen and design widths (AutoLayoutConifg) that
 * AutoUtils scales by. The layouts in this project give their sizes in dp, so children are laid out
 * as given.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutoLayoutConifg.getInstance().init(context);
    }
}
