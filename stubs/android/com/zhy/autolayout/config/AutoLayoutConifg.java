package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for AutoLayout 1.4.x's AutoLayoutConifg (com.zhy:autolayout, which no registry here
 * serves): the screen width and the design width (the manifest's meta-data "design_width") that
 * design sizes are scaled between. Read once, by the first auto layout built. Without the meta-data
 * the design width is taken to be the screen's, so sizes stay as given.
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private int screenWidth;
    private int designWidth;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (screenWidth > 0) {
            return;
        }
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        designWidth = screenWidth;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Only design_width is read; the library also reads design_height, which it uses to
            // scale heights.
            if (info.metaData != null && info.metaData.getInt("design_width") > 0) {
                designWidth = info.metaData.getInt("design_width");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getDesignWidth() {
        return designWidth;
    }
}
