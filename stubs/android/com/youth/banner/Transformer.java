package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for Banner 1.4.x's Transformer (com.youth.banner:banner, which no registry here serves):
 * the page animation that Banner.setBannerAnimation takes, by class.
 */
public class Transformer {

    /**
     * Only Stack is offered; the library's Transformer has others, such as Default and Accordion.
     */
    public static Class<? extends ViewPager.PageTransformer> Stack = StackTransformer.class;

    /** The page being left stays in place while the next one slides in over it. */
    public static class StackTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
        }
    }
}
