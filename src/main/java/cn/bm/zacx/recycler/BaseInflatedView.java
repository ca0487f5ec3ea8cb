/*
 * Inflates a layout once, without a parent, and keeps its root so the same view can be placed
 * elsewhere, for example as a list header.
 */
package cn.bm.zacx.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A view inflated from a layout on its own, for example to be added to a list as a header.
 */
public class BaseInflatedView {

    private View rootView;

    public BaseInflatedView(Context context, @LayoutRes int layoutId) {
        // With no parent, the root's layout_ attributes are not applied, so whoever adds the view
        // sets its size.
        rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public View getRootView() {
        return rootView;
    }
}
