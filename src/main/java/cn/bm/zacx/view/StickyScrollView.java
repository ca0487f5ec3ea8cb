/*
 * Pins marked children to the top while the content scrolls.
 */
package cn.bm.zacx.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scroll view whose direct-content children tagged "sticky" (android:tag="sticky") stay pinned to
 * the top once the content has scrolled past them.
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only direct children of the single content child are checked; sticky views nested deeper
        // are never moved.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (STICKY_TAG.equals(child.getTag())) {
                    // Shifted down by as much as it has scrolled out of sight, and raised so the
                    // rows that scroll under it are drawn below it.
                    child.setTranslationY(Math.max(0, t - child.getTop()));
                    ViewCompat.setTranslationZ(child, 1f);
                }
            }
        }
    }
}
