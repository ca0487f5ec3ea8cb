/*
 * Lists the end stations of a bus route, each row with a name, an expected arrival clock time and
 * a check box, and passes row taps to EndSiteListener. The owning BusClassSelectActivity is kept
 * so that each bind can read its selectedStartTime and add the station's arrival offset to it. Row
 * highlighting comes from the public selectedPosition and defaultPosition fields, which the caller
 * sets before asking for a refresh.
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

/**
 * 终点站适配器
 */
public class EndSiteAdapter extends RecyclerView.Adapter<EndSiteAdapter.ViewHolder> {

    /**
     * -1 means no row is selected. With defaultPosition at 0, the first row is drawn in the plain
     * style whatever selectedPosition holds.
     */
    public int selectedPosition = -1;//当前被选中的位置
    public int defaultPosition = 0;
    private List<RouteBusBean.DataBean.SiteEndListBean> sites;
    private Context context;
    private EndSiteListener listener;

    /**
     * Read on every bind for its selectedStartTime, and set only by the constructor.
     */
    BusClassSelectActivity activity;

    public EndSiteAdapter(List<RouteBusBean.DataBean.SiteEndListBean> sites, BusClassSelectActivity activity) {
        this.sites = sites;
        this.activity = activity;
    }

    public interface EndSiteListener {
        void onItemClick(View view, int position);
    }

    /**
     * 监听器设置
     */
    public void setListener(EndSiteListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_site, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // defaultPosition is tested first, so it wins a tie. With both fields at 0, row 0 is drawn
        // unchecked, in black, with the disabled icon.
        if (position == defaultPosition) {
            holder.tvItemName.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvArriveTime.setTextColor(context.getResources().getColor(R.color.black));
            holder. ivIcon.setImageResource(R.drawable.ic_site_disable);
            holder.cbBox.setChecked(false);
        } else if (position == selectedPosition) {
            // Only a selected row that is not also the default row gets the C7FC35D text colour,
            // the green icon and a checked box.
            holder.tvItemName.setTextColor(context.getResources().getColor(R.color.C7FC35D));
            holder.tvArriveTime.setTextColor(context.getResources().getColor(R.color.C7FC35D));
            holder.ivIcon.setImageResource(R.drawable.ic_site_green);
            holder.cbBox.setChecked(true);
        } else {
            holder.tvItemName.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvArriveTime.setTextColor(context.getResources().getColor(R.color.black));
            holder. ivIcon.setImageResource(R.drawable.ic_site_disable);
            holder.cbBox.setChecked(false);
        }
        //设置自定义样式
        holder.cbBox.setButtonDrawable(R.drawable.selector_end_checkbox);
        //设置站点名称
        holder.tvItemName.setText(sites.get(position).getName());

        //设置到达时间
        if(EmptyUtils.isNotEmpty(activity.selectedStartTime)){
            // selectedStartTime is treated as a millisecond timestamp and getArriveTime as
            // minutes, converted by multiplying by 60 and then 1000. For example, an arrive time
            // of "45" adds 2,700,000 ms before the sum is formatted as HH:mm. Both strings must
            // parse as long, or Long.parseLong throws NumberFormatException.
            holder.tvArriveTime.setText("(预计"+DateUtils.formatTimestamp("HH:mm", Long.parseLong(activity.selectedStartTime) + Long.parseLong(sites.get(position).getArriveTime()) * 60L * 1000L)+"到达)");
        }else {
            // Clears any arrival text left over from a recycled row when no start time has been
            // chosen.
            holder.tvArriveTime.setText("");
        }
        // setListener must be called before any row is tapped, because the handler calls listener
        // with no null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sites.size();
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

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvItemName = view.findViewById(R.id.tv_item_name);
            tvArriveTime = view.findViewById(R.id.tv_arrive_time);
            cbBox = view.findViewById(R.id.cb_box);
            llRoot = view.findViewById(R.id.ll_root);
        }
    }
}
