/*
 * Builds the two layout managers the lists use: a top-to-bottom, non-reversed LinearLayoutManager,
 * and a GridLayoutManager with spanCount columns in its default vertical orientation.
 */
package cn.bm.zacx.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout managers for the lists: a vertical list, or a vertical grid with spanCount columns.
 */
public class LayoutManagers {

    public static LinearLayoutManager createLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }
}
