/*
 * Exposes the JS-bridge ProgressBarWebView under this app package for layout files.
 */
package cn.bm.zacx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The JS-bridge web view with its progress bar, as the web screens declare it in their layouts.
 */
public class ProgressBarWebView extends com.tamic.jswebview.view.ProgressBarWebView {

    /**
     * With only this constructor, the view is built by layout inflation or with an explicit
     * AttributeSet.
     */
    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
