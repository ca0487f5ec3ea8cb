/*
 * Lists the start stations of a route, one row per SiteStartListBean, showing the station name and
 * an estimated arrival time. The estimate is the owning activity's selectedStartTime plus the
 * station's arriveTime offset. Each bind styles the row from currentIndex and selectedIndex,
 * ticking the checkbox for the selected row only, and sets a click that reports the position to
 * the listener. The owner updates the indices or selectedStartTime and notifies the adapter to
 * restyle. The Context for colours is captured when the first holder is created.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.ui.activity.BusClassSelectActivity;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;

import java.util.List;

public class StartSiteAdapter extends RecyclerView.Adapter{
    private List<RouteBusBean.DataBean.SiteStartListBean> siteList;
    /**
     * Read on every bind for selectedStartTime, so the arrival text follows whatever the activity
     * holds at that moment.
     */
    BusClassSelectActivity activity;
    private Context context;

    /**
     * -1 selects no row; currentIndex starts at row 0.
     */
    public int selectedIndex = -1;
    public int currentIndex = 0;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_class_site; viewType is not consulted.
        return  createItemViewHolder(parent, viewType);
    }

    public StartSiteAdapter(List<RouteBusBean.DataBean.SiteStartListBean> siteList, BusClassSelectActivity activity) {
        this.siteList = siteList;
        this.activity = activity;
    }

    private OnSiteClickListener listener;

    /**
     * Needs to be called before rows can be tapped; the click handler dereferences listener
     * directly.
     */
    public void setOnItemClickListener(OnSiteClickListener listener) {
        this.listener = listener;
    }

    public interface OnSiteClickListener {

        void onItemClick(View view, int position);
    }
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            // Colours in bindViewHolder depend on this; creation always precedes binding in
            // RecyclerView.
            context = parent.getContext();
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_site, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Each branch sets colour, icon and checkbox together, because recycled holders keep the
        // prior row's state. currentIndex is tested first and shares the default look, so a row
        // that is both current and selected shows unticked.
        if (position == currentIndex) {
            holder.tvItemName.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvArriveTime.setTextColor(context.getResources().getColor(R.color.black));
            holder.ivIcon.setImageResource(R.drawable.ic_site_disable);
            holder.cbBox.setChecked(false);
        } else if (position == selectedIndex) {
            holder.tvItemName.setTextColor(context.getResources().getColor(R.color.CFF7019));
            holder.tvArriveTime.setTextColor(context.getResources().getColor(R.color.CFF7019));
            holder.ivIcon.setImageResource(R.drawable.ic_site_normal);
            holder.cbBox.setChecked(true);
        } else {
            holder.tvItemName.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvArriveTime.setTextColor(context.getResources().getColor(R.color.black));
            holder.ivIcon.setImageResource(R.drawable.ic_site_disable);
            holder.cbBox.setChecked(false);
        }
        holder.tvItemName.setText(siteList.get(position).getName());
        // An empty selectedStartTime clears the text instead of leaving a recycled row's estimate.
        if (EmptyUtils.isNotEmpty(activity.selectedStartTime)){
            // Minutes are converted to milliseconds in long arithmetic: arriveTime "30" adds
            // 30×60×1000 = 1,800,000 ms, so an 08:00 start shows 08:30. Both strings must parse as
            // numbers.
            holder.tvArriveTime.setText("(预计"+DateUtils.formatTimestamp("HH:mm",Long.parseLong(activity.selectedStartTime)+Long.parseLong(siteList.get(position).getArriveTime())*60*1000)+"到达)");
        }else{
            holder.tvArriveTime.setText("");
        }
        // A fresh listener per bind captures this row's position and replaces any listener left
        // from an earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // siteList must be non-null; it is used as passed in.
        return siteList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_arrive_time)
        TextView tvArriveTime;
        @BindView(R.id.cb_box)
        CheckBox cbBox;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvArriveTime = (TextView) itemView.findViewById(R.id.tv_arrive_time);
            cbBox = (CheckBox) itemView.findViewById(R.id.cb_box);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
