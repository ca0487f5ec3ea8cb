/*
 * Base for a list row. The adapter calls bindItem on every bind. It binds the ButterKnife fields
 * to the row view when that view changes, then calls both fill hooks.
 */
package cn.bm.zacx.recycler;

import android.support.annotation.LayoutRes;
import android.view.View;

import butterknife.ButterKnife;

/**
 * One row of a HeaderFooterAdapter. A subclass names its layout through getLayoutId or
 * getLayoutResId, declares its views with @BindView, and fills them in bindData or bind. Both pairs
 * exist because the items use either spelling; the one left alone does nothing.
 */
public abstract class BaseItemBinder<T> {

    /**
     * The row the @BindView fields point at. A binder may be handed out for several rows, so the
     * fields are bound again whenever another row is bound.
     */
    private View itemView;

    public @LayoutRes
    int getLayoutId() {
        // 0 means no layout; a subclass must override one of the two getters so the adapter can
        // inflate its row.
        return 0;
    }

    public @LayoutRes
    int getLayoutResId() {
        return getLayoutId();
    }

    /**
     * @param position index of the item in the adapter's list
     * @param viewType the row's view type
     */
    public void bindData(T item, int position, int viewType) {
    }

    /**
     * @param position  index of the item in the adapter's list
     * @param itemCount number of items in that list
     */
    public void bind(T item, int position, int itemCount) {
    }

    void bindItem(View view, T item, int position, int viewType, int itemCount) {
        // Rebinding only on a new view avoids a ButterKnife lookup on every bind, while a binder
        // moved to another row still points at that row's views.
        if (itemView != view) {
            itemView = view;
            ButterKnife.bind(this, view);
        }
        // Both hooks run every time, bindData first; a subclass overrides whichever one suits it.
        bindData(item, position, viewType);
        bind(item, position, itemCount);
    }
}
