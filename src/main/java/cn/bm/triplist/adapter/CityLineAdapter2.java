/*
 * Works the same way as the other city-and-line adapter, but on the ExpandableRecyclerView2 base:
 * cities are groups and their lines are children labelled "start - end". Group rows are created as
 * GroupViewHolder2, and creating them is marked as needing API level 21. The abstract create and
 * bind hooks delegate to typed helpers, which cast to the holder types these helpers produce.
 * setData replaces the list reference and calls notifyDataSetChanged.
 */
package cn.bm.triplist.adapter;

import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView2;

import java.util.List;

public class CityLineAdapter2 extends ExpandableRecyclerView2.ExpandableAdapter2 {
    /**
     * Must be non-null: the count and name methods dereference it without checking.
     */
    private List<CityAndLineBean.DataBean.CityAndLinesBean> groups;

    public CityLineAdapter2(List<CityAndLineBean.DataBean.CityAndLinesBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Returns zero for a null or empty lines list, which also keeps getChildName from being
        // asked about such a group.
        List<CityAndLineBean.DataBean.CityAndLinesBean.LinesBean> lines = groups.get(groupPosition).getLines();
        if (lines!=null&&lines.size()>0){
            return lines.size();
        }
        return 0;

    }

    public String getGroupName(int groupPosition) {
        return groups.get(groupPosition).getName();
    }

    public String getChildName(int groupPosition, int childPosition) {
        // Assumes childPosition is within the group's lines; with "P" as start and "Q" as end the
        // label is "P - Q".
        return groups.get(groupPosition).getLines().get(childPosition).getCityStartName()+" - "+groups.get(groupPosition).getLines().get(childPosition).getCityEndName();
    }
    /**
     * Marks this factory as needing API 21, so lint requires callers to be on that level or to
     * guard the call.
     */
    @RequiresApi(api = 21)
    protected ExpandableRecyclerView2.GroupViewHolder2 createGroupViewHolder(ViewGroup parent) {
        return new ExpandableRecyclerView2.GroupViewHolder2(parent.getContext());
    }

    protected CityLineViewHolder2 createChildViewHolder(ViewGroup parent, int viewType) {
        // Every child uses row_drawer because getChildItemViewType always returns 1; the viewType
        // argument is unused here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drawer, parent, false);
        return new CityLineViewHolder2(view);
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 1;
    }

    public void bindGroupViewHolder(ExpandableRecyclerView2.GroupViewHolder2 holder, int groupPosition) {
        // super invokes the ExpandableAdapter2 implementation directly, bypassing the override
        // below, so delegation cannot loop.
        super.onBindGroupViewHolder(holder, groupPosition);
        holder.setTitle(getGroupName(groupPosition));
    }

    public void bindChildViewHolder(CityLineViewHolder2 holder, int groupPosition, int childPosition) {
        super.onBindChildViewHolder(holder, groupPosition, childPosition);
        // textView is private to the inner holder but is reachable here because the holder is an
        // inner class of this adapter.
        holder.textView.setText(getChildName(groupPosition, childPosition));

    }

    public class CityLineViewHolder2 extends RecyclerView.ViewHolder{
        private final TextView textView;
        public CityLineViewHolder2(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // Relies on createChildViewHolder producing CityLineViewHolder2; another holder type here
        // would throw ClassCastException.
        bindChildViewHolder((CityLineViewHolder2) holder, groupPosition, childPosition);
    }

    /**
     * Carries the same API 21 requirement as createGroupViewHolder, which it calls.
     */
    @RequiresApi(api = 21)
    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return createGroupViewHolder(parent);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        bindGroupViewHolder((ExpandableRecyclerView2.GroupViewHolder2) holder, groupPosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public Object getChildItem(int groupPosition, int childPosition) {
        // Exposes the display text, so selection code receives "start - end" strings rather than
        // line beans.
        return getChildName(groupPosition,childPosition);
    }

    @Override
    public Object getGroupItem(int groupPosition) {
        return getGroupName(groupPosition);
    }

    public void setData(List<CityAndLineBean.DataBean.CityAndLinesBean> groups) {
        this.groups = groups;
        // A full refresh, since group and child counts may all change with the new list.
        notifyDataSetChanged();
    }
}
