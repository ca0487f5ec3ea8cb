/*
 * A horizontal scroller that also passes its touch events to a parent view, so the parent's own
 * touch handling still runs over the scrolling area. A swipe sends the parent a cancel instead of
 * a move, and the scroller then handles the event as usual.
 */
package cn.bm.zacx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ParentClickHorizontalScrollView extends HorizontalScrollView {

    /**
     * Set explicitly, or filled in lazily on the first touch from getParent() when that is a View.
     */
    private View parentView;

    public ParentClickHorizontalScrollView(Context context) {
        super(context);
    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The lookup happens at touch time because the view has no parent while it is being built.
        // Once found, the parent is kept even if the view is moved later.
        if (parentView == null && getParent() != null) {
            if (getParent() instanceof View) {
                parentView = (View) getParent();
            }
        }

        if (parentView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Gives the parent the down event, so it can begin its own press handling.
                    parentView.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 滑动时向父View发送取消事件
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    parentView.onTouchEvent(event);
                    // The original action is restored before super.onTouchEvent, otherwise the
                    // scroller would see a cancel and stop scrolling.
                    event.setAction(MotionEvent.ACTION_MOVE);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up and cancel are passed through unchanged, so a tap with no move completes
                    // on the parent.
                    parentView.onTouchEvent(event);
                    break;
            }
        }
        // Scrolling is always handled by HorizontalScrollView, whatever the parent did with the
        // event.
        return super.onTouchEvent(event);
    }
}
