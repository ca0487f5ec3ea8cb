package com.youth.banner;

/**
 * Stand-in for Banner 1.4.x's BannerConfig (com.youth.banner:banner, which no registry here serves):
 * the indicator position that the app passes to Banner.setIndicatorGravity (6 = centre).
 */
public class BannerConfig {
    /**
     * Only CENTER is defined; the library's BannerConfig also has LEFT, RIGHT and the indicator
     * styles.
     */
    public static final int CENTER = 6;
}
