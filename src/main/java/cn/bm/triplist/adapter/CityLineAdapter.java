/*
 * Builds an expandable list of cities and their lines: each CityAndLinesBean is a group labelled
 * with its name, and each of its lines is a child row shown as "start - end". The framework calls
 * the base hooks onCreateGroupViewHolder, onCreateChildViewHolder and the matching onBind methods.
 * These delegate to the typed helpers below, which inflate row_drawer for children and set the
 * group title. The data list is replaced only through setData, which triggers a full redraw.
 */
package cn.bm.triplist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView;

import java.util.List;

public class CityLineAdapter extends ExpandableRecyclerView.ExpandableAdapter {
    /**
     * Kept by reference; getGroupCount dereferences it immediately, so null here fails on the
     * first layout pass.
     */
    private List<CityAndLineBean.DataBean.CityAndLinesBean> groups;

    public CityLineAdapter(List<CityAndLineBean.DataBean.CityAndLinesBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Null and empty lines both yield zero, letting a city with no lines still appear as a
        // collapsed group.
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
        // Reads the same child twice through getLines(); a null lines list would throw, so only
        // positions counted by getChildCount may be passed. Example: "X" to "Y" renders "X - Y".
        return groups.get(groupPosition).getLines().get(childPosition).getCityStartName()+" - "+groups.get(groupPosition).getLines().get(childPosition).getCityEndName();
    }

    protected ExpandableRecyclerView.GroupViewHolder createGroupViewHolder(ViewGroup parent) {
        return new ExpandableRecyclerView.GroupViewHolder(parent.getContext());
    }

    protected CityLineViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; viewType
        // is not consulted, since every child reports type 1.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drawer, parent, false);
        return new CityLineViewHolder(view);
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 1;
    }

    public void bindGroupViewHolder(ExpandableRecyclerView.GroupViewHolder holder, int groupPosition) {
        // The base binding runs before the title is written; super targets the parent method, not
        // the overriding onBindGroupViewHolder, so no recursion.
        super.onBindGroupViewHolder(holder, groupPosition);
        holder.setTitle(getGroupName(groupPosition));
    }

    public void bindChildViewHolder(CityLineViewHolder holder, int groupPosition, int childPosition) {
        super.onBindChildViewHolder(holder, groupPosition, childPosition);
        holder.textView.setText(getChildName(groupPosition, childPosition));

    }

    public class CityLineViewHolder extends RecyclerView.ViewHolder{
        private final TextView textView;
        public CityLineViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // Safe to cast only while createChildViewHolder stays the single source of child holders.
        bindChildViewHolder((CityLineViewHolder) holder, groupPosition, childPosition);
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
        // Returns the formatted label, the same text shown in the row.
        return getChildName(groupPosition,childPosition);
    }

    @Override
    public Object getGroupItem(int groupPosition) {
        return getGroupName(groupPosition);
    }

    public void setData(List<CityAndLineBean.DataBean.CityAndLinesBean> groups) {
        this.groups = groups;
        // The adapter keeps the caller's list itself, so later outside edits to it appear only
        // after another notify.
        notifyDataSetChanged();
    }
}
