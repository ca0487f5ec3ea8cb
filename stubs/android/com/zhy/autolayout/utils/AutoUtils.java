package com.zhy.autolayout.utils;

import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * Stand-in for AutoLayout 1.4.x's AutoUtils (com.zhy:autolayout, which no registry here serves):
 * scales a size given for the design's width to this screen.
 */
public class AutoUtils {

    public static int getPercentWidthSize(int val) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        if (config.getDesignWidth() <= 0) {
            return val;
        }
        return (int) ((long) val * config.getScreenWidth() / config.getDesignWidth());
    }
}
