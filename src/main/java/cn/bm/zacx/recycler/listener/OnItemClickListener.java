/*
 * Callback with one method that receives the tapped row's view and its position in the item list.
 */
package cn.bm.zacx.recycler.listener;

import android.view.View;

/**
 * Click on one row of a HeaderFooterAdapter. The position indexes the adapter's item list, so
 * header rows are not counted.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
