package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout 2.x's OnTabSelectListener (not served by any registry here): told the
 * position of a tapped tab, as a new selection or as a tap on the tab already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
