/*
 * Lays out a list as headers, then items, then footers, all counted in one position range. Header
 * and footer views are stored as given, and each gets its own view type as an offset from a base,
 * so each keeps a holder of its own. All items share view type 0 and a binder from createItem.
 * Item rows get a click handler that turns the adapter position back into an item index, and
 * onBindViewHolder does the same before passing the item to its binder.
 */
package cn.bm.zacx.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bm.zacx.recycler.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from BaseItemBinders, with optional header views before the items
 * and footer views after them. A subclass hands out the binder for a row in getItemBinder (or
 * createItem). The list is held by reference: setItems swaps it, and changes made to it in place
 * show after refresh or notifyDataSetChanged. A null list shows no items.
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header k has type 100000 + k and footer k has type 200000 + k; item rows use 0.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private Context context;
    private List<T> items;
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HeaderFooterAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the binder for a new row of the given view type, usually a new one each time.
     */
    public BaseItemBinder<T> getItemBinder(int viewType) {
        return null;
    }

    public BaseItemBinder<T> createItem(int viewType) {
        return getItemBinder(viewType);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void setDataList(List<T> items) {
        setItems(items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    /**
     * Taps on item rows (not on headers or footers) go to the listener with the item's index.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setClickListeners(OnItemClickListener onItemClickListener) {
        setOnItemClickListener(onItemClickListener);
    }

    private int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + getDataCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 headers, 5 items and 1 footer: positions 0–1 are headers (types
        // 100000 and 100001), 2–6 are items (type 0), and 7 is the footer (type 200000).
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        // Position 7 in that example gives 7 - 2 - 5 = 0, which is footer 0; item positions give a
        // negative number and fall through.
        int footer = position - headers.size() - getDataCount();
        if (footer >= 0) {
            return TYPE_FOOTER + footer;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer types are checked first because they are also above the header base.
        if (viewType >= TYPE_FOOTER) {
            return new ItemHolder(footers.get(viewType - TYPE_FOOTER), null);
        }
        if (viewType >= TYPE_HEADER) {
            return new ItemHolder(headers.get(viewType - TYPE_HEADER), null);
        }
        // Only items get a binder and an inflated layout; header and footer holders carry null,
        // which onBindViewHolder uses to skip them.
        BaseItemBinder<T> binder = createItem(viewType);
        View view = LayoutInflater.from(context).inflate(binder.getLayoutResId(), parent, false);
        final ItemHolder holder = new ItemHolder(view, binder);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the holder is made, because a row's
                // position shifts as rows are added or removed. For example, adapter position 4
                // with 2 headers is item 2.
                int position = holder.getAdapterPosition() - headers.size();
                // Taps are ignored while the position is unknown or no longer inside the items.
                if (onItemClickListener != null && position >= 0 && position < getDataCount()) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseItemBinder<T> binder = ((ItemHolder) holder).binder;
        if (binder != null) {
            // The item index is computed as in the click handler; item rows exist only when
            // getDataCount counted items, so items is not null here.
            int index = position - headers.size();
            binder.bindItem(holder.itemView, items.get(index), index, holder.getItemViewType(), getDataCount());
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Null for headers and footers.
         */
        BaseItemBinder<T> binder;

        ItemHolder(View itemView, BaseItemBinder<T> binder) {
            super(itemView);
            this.binder = binder;
        }
    }
}
