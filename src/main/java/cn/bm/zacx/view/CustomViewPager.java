/*
 * Wraps ViewPager so paging by finger can be turned off at runtime through setSwiped.
 */
package cn.bm.zacx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 实现ViewPager是否左右滑动的自定义View
 */

public class CustomViewPager extends ViewPager{

    /**
     * Read on every touch event, so a change takes effect on the next gesture.
     */
    private boolean swiped = true;//控制滑动是否有效

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否进行左右滑动
     *
     * @param isSwiped 为true，可以左右滑动；为false，不可以左右滑动
     */
    public void setSwiped(boolean isSwiped) {
        this.swiped = isSwiped;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when disabled keeps the pager from taking the gesture away from its
        // child views.
        return swiped ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true when disabled consumes the touch without paging, so the gesture does not
        // pass on to views below.
        return swiped ? super.onTouchEvent(ev) : true;
    }
}
