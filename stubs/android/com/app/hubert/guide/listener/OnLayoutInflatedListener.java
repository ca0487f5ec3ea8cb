package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for NewbieGuide 2.x's OnLayoutInflatedListener (not served by any registry here): given a
 * guide page's layout once it is inflated, to fill it in.
 */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
