package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4.x's OnBannerListener (com.youth.banner:banner, which no registry here
 * serves): told the position (from 0, in the order of setImages) of the page that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
