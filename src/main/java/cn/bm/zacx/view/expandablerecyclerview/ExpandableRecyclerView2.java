/*
 * Extends the expandable list with separate listeners for group taps and child taps. The adapter
 * keeps the base open-and-close behaviour on a group tap and passes the tap on afterwards, while
 * child taps go only to the child listener.
 */
package cn.bm.zacx.view.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ExpandableRecyclerView whose adapter reports taps on group rows as well as on child rows.
 */
public class ExpandableRecyclerView2 extends ExpandableRecyclerView {

    public ExpandableRecyclerView2(Context context) {
        super(context);
    }

    public ExpandableRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnGroupClickListener {
        void onGroupClick(int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    /**
     * A tap on a group still opens or closes it, and is then reported to the group listener.
     */
    public abstract static class ExpandableAdapter2 extends ExpandableAdapter {

        private OnGroupClickListener onGroupClickListener;
        private OnChildClickListener onChildClickListener;

        public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
            this.onGroupClickListener = onGroupClickListener;
        }

        public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
            this.onChildClickListener = onChildClickListener;
        }

        @Override
        protected void onGroupClick(int groupPosition) {
            // The toggle and its notifyDataSetChanged run first, so the listener already sees the
            // new state through isGroupExpanded.
            super.onGroupClick(groupPosition);
            if (onGroupClickListener != null) {
                onGroupClickListener.onGroupClick(groupPosition);
            }
        }

        /**
         * Replaces the base behaviour without calling super, so a listener set through
         * setOnItemClickListener is never called by this adapter.
         */
        @Override
        protected void onChildClick(int groupPosition, int childPosition) {
            if (onChildClickListener != null) {
                onChildClickListener.onChildClick(groupPosition, childPosition);
            }
        }
    }

    /**
     * Adds nothing to GroupViewHolder and builds the same padded text row.
     */
    public static class GroupViewHolder2 extends GroupViewHolder {

        public GroupViewHolder2(Context context) {
            super(context);
        }
    }
}
