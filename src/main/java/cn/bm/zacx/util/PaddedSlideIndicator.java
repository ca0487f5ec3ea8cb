/*
 * Slides an image view under a row of count equal items, each slot being the item width plus equal
 * spacing on both sides, across the given screen width less a left padding. layout() sizes the
 * view, derives the spacing and moves to item 0; each moveTo animates from the previous end point.
 */
package cn.bm.zacx.util;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class PaddedSlideIndicator {

    /**
     * lastX keeps the previous end point, since the animation never moves the view's layout
     * position; it starts at 0, the laid-out spot.
     */
    private float startX, endX, lastX;
    private float itemWidth;
    private float count;
    private float currentIndex;
    private float spacing;
    private ImageView indicator;
    private boolean firstMove;
    private Context context;
    private int paddingLeft, screenWidth;
    public Animation animation;

    public PaddedSlideIndicator(Context context, ImageView indicator, float count, float width,int paddingLeft,int screenWidth) {

        this.firstMove = true;
        this.context = context;
        this.count = count;
        this.indicator = indicator;
        this.itemWidth = width * context.getResources().getDisplayMetrics().density;
        this.paddingLeft = paddingLeft;
        this.screenWidth = screenWidth;

        layout();

    }

    private void layout() {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();

        // Example: screen 1080, padding 40, 100 px items and count 4 give (1080 - 40 - 400) / 8 =
        // 80 px per side.
        spacing = (screenWidth - paddingLeft - itemWidth * count) / (count * 2);

        params.width = (int) itemWidth;
        indicator.setLayoutParams(params);
        indicator.requestLayout();
        // move to start point
        moveTo(0);

    }

    public void moveTo(int itemPosition) {

        if (itemPosition > count) throw new RuntimeException("IndexOutOf Exception ");

        boolean moveToRight = currentIndex < itemPosition;

        // & binds tighter than |; both branches compute the same positions, so this test only
        // decides when firstMove is cleared.
        if (itemPosition == 0 | (currentIndex == 0 & firstMove | moveToRight)) {
            firstMove = false;
            startX = lastX;
            // With the numbers above, item 0 ends at 80 and item 1 at 100 + 160 + 80 = 340.
            endX = itemWidth * itemPosition + spacing * (itemPosition * 2) + spacing;
            lastX = endX;
        } else {
            startX = lastX;
            endX = itemWidth * itemPosition + spacing * (itemPosition * 2) + spacing;
            lastX = endX;
        }

        currentIndex = itemPosition;
        animation = new TranslateAnimation(startX, endX, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        indicator.startAnimation(animation);

    }

}
