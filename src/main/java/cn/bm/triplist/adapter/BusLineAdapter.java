/*
 * Supplies an expandable RecyclerView with two levels: each BusBean.DataBean becomes a group
 * titled by its name, and each of its lines becomes a child row reading "start city - end city".
 * The base adapter's hooks (onCreate…/onBind…ViewHolder) forward to the typed create and bind
 * helpers here. Those helpers cast to the holder types that the create methods return. The group
 * list is swapped as a whole through setData, which redraws every row.
 */
package cn.bm.triplist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView;

import java.util.List;

public class BusLineAdapter extends ExpandableRecyclerView.ExpandableAdapter {
    /**
     * Stored by reference, not copied; every count and name lookup reads it directly, so it must
     * be non-null before the first count is requested.
     */
    private List<BusBean.DataBean> groups;

    public BusLineAdapter(List<BusBean.DataBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group whose lines are null or empty reports zero children, so it shows as a title with
        // nothing under it.
        List<BusBean.DataBean.LinesBean> lines = groups.get(groupPosition).getLines();
        if (lines!=null&&lines.size()>0){
            return lines.size();
        }
        return 0;

    }

    public String getGroupName(int groupPosition) {
        return groups.get(groupPosition).getName();
    }

    public String getChildName(int groupPosition, int childPosition) {
        // Lines are not null-checked here, so childPosition must be below getChildCount for that
        // group. Example: start "A" and end "B" give "A - B".
        return groups.get(groupPosition).getLines().get(childPosition).getCityStartName()+" - "+groups.get(groupPosition).getLines().get(childPosition).getCityEndName();
    }

    protected ExpandableRecyclerView.GroupViewHolder createGroupViewHolder(ViewGroup parent) {
        return new ExpandableRecyclerView.GroupViewHolder(parent.getContext());
    }

    /**
     * viewType is ignored; getChildItemViewType returns 1 for every child, so all children share
     * the row_drawer layout.
     */
    protected BusLineViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drawer, parent, false);
        return new BusLineViewHolder(view);
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 1;
    }

    public void bindGroupViewHolder(ExpandableRecyclerView.GroupViewHolder holder, int groupPosition) {
        // The super call reaches the base implementation, not the override below that delegates
        // back here, so there is no loop.
        super.onBindGroupViewHolder(holder, groupPosition);
        holder.setTitle(getGroupName(groupPosition));
    }

    public void bindChildViewHolder(BusLineViewHolder holder, int groupPosition, int childPosition) {
        super.onBindChildViewHolder(holder, groupPosition, childPosition);
        holder.textView.setText(getChildName(groupPosition, childPosition));

    }

    public class BusLineViewHolder extends RecyclerView.ViewHolder{
        private final TextView textView;
        public BusLineViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // The cast holds because createChildViewHolder is the only child factory, and it always
        // returns BusLineViewHolder.
        bindChildViewHolder((BusLineViewHolder) holder, groupPosition, childPosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return createGroupViewHolder(parent);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        bindGroupViewHolder((ExpandableRecyclerView.GroupViewHolder) holder, groupPosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public Object getChildItem(int groupPosition, int childPosition) {
        // Items are the display strings rather than beans, so anyone reading them gets text only.
        return getChildName(groupPosition,childPosition);
    }

    @Override
    public Object getGroupItem(int groupPosition) {
        return getGroupName(groupPosition);
    }

    public void setData(List<BusBean.DataBean> groups) {
        this.groups = groups;
        // Refreshes everything instead of item ranges, since the new list may differ in size and
        // order.
        notifyDataSetChanged();
    }
}
