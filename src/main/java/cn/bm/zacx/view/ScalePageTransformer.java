package cn.bm.zacx.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one, so that with a narrow pager the neighbours show
 * smaller at the edges. A page one full width away is drawn at minScale; the current page at 1.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    /**
     * Scale for a page one full width or more from the centre; at 1 no shrinking happens.
     */
    private float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Scale falls linearly with distance and is clamped at one page width. With minScale 0.8,
        // position 0.5 gives 0.9, and position −2 is clamped to offset 1, giving 0.8.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - minScale) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
