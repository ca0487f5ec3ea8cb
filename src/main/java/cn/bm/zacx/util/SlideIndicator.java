/*
 * Moves an image view under one of count equal items spread over the display width less a 20 dp
 * margin. layout() sizes the view, derives a per-side gap and calls moveTo(0); later moveTo calls
 * slide it over 300 ms from the previous end point to the centre of the chosen slot.
 */
package cn.bm.zacx.util;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class SlideIndicator {

    /**
     * lastX holds where the previous slide ended, since the layout position itself never moves; it
     * starts at 0, so the first slide begins at the view's laid-out spot.
     */
    private float startX, endX, lastX;
    private float itemWidth;
    private float count;
    private float currentIndex;
    private float offset;
    private ImageView indicator;
    private boolean firstMove;
    private Context context;

    /**
     * width is in dp and count is the item count. The view must already carry MarginLayoutParams,
     * because the indicator is resized and moved to item 0 right away.
     */
    public SlideIndicator(Context context, ImageView indicator, float count, float width) {

        this.firstMove = true;
        this.context = context;
        this.count = count;
        this.indicator = indicator;
        this.itemWidth = width * context.getResources().getDisplayMetrics().density;

        layout();

    }

    private void layout() {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        //进度条外边距
        int expense = DisplayUtils.dpToPx(20);

        // Example: if dpToPx(20) gives 40 on a 1080 px wide display with 120 px items and count 3,
        // offset is (1080 - 40 - 360) / 6, about 113.3.
        offset = (context.getResources().getDisplayMetrics().widthPixels - expense - itemWidth * count) / (count * 2);

        params.width = (int) itemWidth;
        indicator.setLayoutParams(params);
        indicator.requestLayout();
        // move to start point
        moveTo(0);

    }

    public void moveTo(int itemPosition) {

        if (itemPosition > count) throw new RuntimeException("IndexOutOf Exception ");

        boolean moveToRight = currentIndex < itemPosition;

        if (itemPosition == 0 | (currentIndex == 0 & firstMove | moveToRight)) {
            firstMove = false;
            startX = lastX;
            // Each slot spans itemWidth plus two offsets, so item 1 in that example ends at 120 +
            // 226.7 + 113.3 = 460.
            endX = itemWidth * itemPosition + offset * (itemPosition * 2) + offset;
            lastX = endX;
        } else {
            startX = lastX;
            endX = itemWidth * itemPosition + offset * (itemPosition * 2) + offset;
            lastX = endX;
        }

        currentIndex = itemPosition;
        Animation tAnimation = new TranslateAnimation(startX, endX, 0, 0);
        tAnimation.setDuration(300);
        // Without fillAfter the view would jump back to its layout position when the slide ends;
        // lastX relies on it staying at endX.
        tAnimation.setFillAfter(true);
        indicator.startAnimation(tAnimation);

    }

}
