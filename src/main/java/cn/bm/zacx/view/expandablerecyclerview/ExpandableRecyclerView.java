/*
 * Shows a two-level list in one RecyclerView by flattening it: each group is one row, followed by
 * one row per child only while the group is in the open set. Every RecyclerView callback gets a
 * flat position, and getRowPosition maps it back to a group and child index by walking the groups
 * in order. getItemCount sums the same per-group row counts, so both must see the same counts.
 * Opening or closing a group changes the set and rebinds every row, and taps are mapped the same
 * way into group toggles or child callbacks.
 */
package cn.bm.zacx.view.expandablerecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bm.zacx.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Two-level list: groups that open and close on a tap, each with its child rows below it. The
 * rows come from an ExpandableAdapter.
 */
public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Receives the group and the child index within it of a tapped child row.
     */
    public interface OnItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    /**
     * Flattens the groups and the children of the open groups into rows. A subclass gives the
     * counts, creates and binds the group and child holders, and names the child view types.
     * Groups start closed; expandGroup opens one.
     */
    public abstract static class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type reserved for group rows. getChildItemViewType must never return this value, or
         * a child row would be created by onCreateGroupViewHolder.
         */
        private static final int TYPE_GROUP = Integer.MIN_VALUE;

        /**
         * Holds the open groups by index. It is keyed by position, not by group object, and
         * nothing here clears it when the data changes, so an open index stays open for whatever
         * group later sits there.
         */
        private Set<Integer> expandedGroups = new HashSet<>();
        private OnItemClickListener onItemClickListener;

        public abstract int getGroupCount();

        public abstract int getChildCount(int groupPosition);

        public abstract int getChildItemViewType(int groupPosition, int childPosition);

        public abstract Object getGroupItem(int groupPosition);

        public abstract Object getChildItem(int groupPosition, int childPosition);

        protected abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);

        protected abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

        /**
         * Marks the row selected while its group is open, so a selector background can show it;
         * a subclass calls this first and then fills the row.
         */
        public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
            holder.itemView.setSelected(isGroupExpanded(groupPosition));
        }

        /**
         * Does nothing by default, so child rows show data only if a subclass overrides this.
         */
        public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public boolean isGroupExpanded(int groupPosition) {
            return expandedGroups.contains(groupPosition);
        }

        public void expandGroup(int groupPosition) {
            expandedGroups.add(groupPosition);
            // The whole list is rebound because every row after the group shifts; this also
            // refreshes the selected state of the group row.
            notifyDataSetChanged();
        }

        public void collapseGroup(int groupPosition) {
            expandedGroups.remove(groupPosition);
            notifyDataSetChanged();
        }

        /**
         * A tap on a group opens or closes it.
         */
        protected void onGroupClick(int groupPosition) {
            if (isGroupExpanded(groupPosition)) {
                collapseGroup(groupPosition);
            } else {
                expandGroup(groupPosition);
            }
        }

        protected void onChildClick(int groupPosition, int childPosition) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(groupPosition, childPosition);
            }
        }

        private int getRowCount(int groupPosition) {
            // A closed group takes one row, and an open one takes one plus its children; an open
            // group of 3 takes 4.
            return 1 + (isGroupExpanded(groupPosition) ? getChildCount(groupPosition) : 0);
        }

        /**
         * The group and child index of a row; the child index is -1 for the group row itself.
         */
        private int[] getRowPosition(int position) {
            // Subtracts each group's rows until the position falls inside one. Take group 0 open
            // with 2 children, group 1 closed and group 2 open with 3 children, giving rows of 3,
            // 1 and 4. Position 6 leaves 3, then 2, and 2 < 4 gives group 2, child 1. Position 4
            // reaches 0 in group 2 and gives the group row, -1.
            for (int group = 0; group < getGroupCount(); group++) {
                if (position < getRowCount(group)) {
                    return new int[]{group, position - 1};
                }
                position -= getRowCount(group);
            }
            // Reached for a position at or past getItemCount, and for every position when there
            // are no groups.
            throw new IndexOutOfBoundsException("no row " + position);
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (int group = 0; group < getGroupCount(); group++) {
                count += getRowCount(group);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] row = getRowPosition(position);
            // Child types come from the subclass, while all group rows share TYPE_GROUP, so group
            // holders are recycled only among themselves.
            return row[1] < 0 ? TYPE_GROUP : getChildItemViewType(row[0], row[1]);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder = viewType == TYPE_GROUP
                    ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
            // One listener per holder, set at creation. The position is read at tap time because
            // opening a group above moves rows after the holder was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while a notifyDataSetChanged is not
                    // yet laid out or the row is gone; the tap is then ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int[] row = getRowPosition(position);
                    if (row[1] < 0) {
                        onGroupClick(row[0]);
                    } else {
                        onChildClick(row[0], row[1]);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] row = getRowPosition(position);
            // The row position, not the view type, decides between group and child binding.
            if (row[1] < 0) {
                onBindGroupViewHolder(holder, row[0]);
            } else {
                onBindChildViewHolder(holder, row[0], row[1]);
            }
        }
    }

    /**
     * A plain group row that shows the group's title.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(Context context) {
            super(new TextView(context));
            // 15 dp converted to pixels for this screen, for example 30 px at a density of 2; the
            // cast truncates any fraction.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            itemView.setPadding(padding, padding, padding, padding);
            // Full width is set here because the TextView is created in code, not inflated against
            // a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) itemView).setTextColor(ContextCompat.getColor(context, R.color.C333333));
        }

        public void setTitle(String title) {
            ((TextView) itemView).setText(title);
        }
    }
}
