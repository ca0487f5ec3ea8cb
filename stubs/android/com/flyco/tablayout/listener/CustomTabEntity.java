package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout 2.x's CustomTabEntity (com.flyco.tablayout:FlycoTabLayout_Lib, which
 * no registry here serves): one tab's title and its icons for the selected and unselected state
 * (0 for no icon).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
