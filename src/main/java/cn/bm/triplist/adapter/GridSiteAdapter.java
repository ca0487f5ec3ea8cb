/*
 * Lays out bus departures as a RecyclerView grid, with each row showing the departure time, the
 * seats left and a clock icon, styled by sale state. bindViewHolder first sets the sale-state look
 * from startTime, endTime and surplusNumber against the current clock. For rows that are still
 * bookable, it then restyles by selectedIndex and currentIndex and attaches a click that reports
 * the position to the registered listener. The owner changes these indices and notifies to
 * restyle. The Context used for colours is captured when the first holder is created.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BusPlanBean;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;

import java.util.List;

public class GridSiteAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * -1 matches no row, so nothing shows the selected style until the owner sets it; currentIndex
     * starts at row 0.
     */
    public int selectedIndex = -1;
    public int currentIndex = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private List<BusPlanBean.DataBean> dataList;
    public GridSiteAdapter(List<BusPlanBean.DataBean> dataList) {
        this.dataList = dataList;
    }
    /**
     * Must be set before any bookable row is tapped, since the click handler calls it without a
     * null check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // bindViewHolder needs this context for colours; it works because RecyclerView always
        // creates a holder before binding one.
        if (context == null) {
            context = parent.getContext();
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_class_select_list, parent, false);
        return new ViewHolder(itemView);
    }
    private OnItemClickListener listener;
    public void bindViewHolder(ViewHolder holder, int position) {

        BusPlanBean.DataBean itemBean = dataList.get(position);
        if (itemBean != null) {
            // Default text; the branches below each rewrite the text, background, colours and
            // icon, because recycled holders still carry the previous row's styling.
            holder.tvTicketNumber.setText("余票"+itemBean.getSurplusNumber()+"张");
            // startTime must be a numeric millisecond timestamp; Long.parseLong throws
            // NumberFormatException otherwise. It is shown as HH:mm.
            holder.tvTime.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(itemBean.getStartTime())));
            // With an end time set, the clock decides first: a departure at or after its start
            // gets 停售, then seats left get the count, else 售罄. Without an end time only
            // surplusNumber decides. Example: surplus 3 and a future start give "余票3张"; surplus 0
            // gives "售罄".
            if (EmptyUtils.isNotEmpty((itemBean.getEndTime()))){
                if(System.currentTimeMillis()>=Long.parseLong(itemBean.getStartTime())){
                    holder.tvTicketNumber.setText("停售");
                    holder.llRoot.setBackgroundResource(R.drawable.bg_eeeff4_radius10);
                    holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    holder.ivTime.setImageResource(R.drawable.icon_time_gry);
                }else if(itemBean.getSurplusNumber()>0) {
                    holder.tvTicketNumber.setText("余票"+itemBean.getSurplusNumber()+"张");
                    holder.llRoot.setBackgroundResource(R.drawable.bg_cffffff_radius10);
                    holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.CFF7019));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.C333333));
                    holder.ivTime.setImageResource(R.drawable.icon_time_orange);
                }else{
                    holder.tvTicketNumber.setText("售罄");
                    holder.llRoot.setBackgroundResource(R.drawable.bg_eeeff4_radius10);
                    holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    holder.ivTime.setImageResource(R.drawable.icon_time_gry);
                }
            }else if(itemBean.getSurplusNumber()>0) {
                holder.tvTicketNumber.setText("余票"+itemBean.getSurplusNumber()+"张");
                holder.llRoot.setBackgroundResource(R.drawable.bg_cffffff_radius10);
                holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.CFF7019));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.C333333));
                holder.ivTime.setImageResource(R.drawable.icon_time_orange);
            }else{
                holder.tvTicketNumber.setText("售罄");
                holder.llRoot.setBackgroundResource(R.drawable.bg_eeeff4_radius10);
                holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                holder.ivTime.setImageResource(R.drawable.icon_time_gry);
            }
        }

        // Drops any listener a recycled view kept from an earlier bookable row, so 停售 and 售罄 rows
        // do not respond to taps.
        holder.itemView.setOnClickListener(null);
        // Only rows with seats left, and either no end time or a start not yet passed, get index
        // styling and a click handler.
        if (!EmptyUtils.isNotEmpty((itemBean.getEndTime()))||(System.currentTimeMillis()<=Long.parseLong(itemBean.getStartTime()))){
            if (itemBean.getSurplusNumber()>0) {
                // currentIndex is tested before selectedIndex, so if both name the same row it
                // gets the plain bookable look. Example: currentIndex 0, selectedIndex 2: row 2
                // gets bg_cffae6e with white text and icon_time_white, while rows 0 and 1 keep
                // bg_cffffff with CFF7019 count text.
                if (position == currentIndex) {
                    holder.llRoot.setBackgroundResource(R.drawable.bg_cffffff_radius10);
                    holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.CFF7019));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.C333333));
                    holder.ivTime.setImageResource(R.drawable.icon_time_orange);
                } else if (position == selectedIndex) {
                    holder.llRoot.setBackgroundResource(R.drawable.bg_cffae6e_radius10);
                    holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ivTime.setImageResource(R.drawable.icon_time_white);

                } else {
                    holder.llRoot.setBackgroundResource(R.drawable.bg_cffffff_radius10);
                    holder.tvTicketNumber.setTextColor(context.getResources().getColor(R.color.CFF7019));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.C333333));
                    holder.ivTime.setImageResource(R.drawable.icon_time_orange);

                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured at bind time; the owner typically updates
                        // selectedIndex from it and notifies.
                        listener.onItemClick(view, position);
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        // dataList must be non-null; it is read directly, with no copy.
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_time)
        ImageView ivTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_ticket_number)
        TextView tvTicketNumber;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTime = (ImageView) itemView.findViewById(R.id.iv_time);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTicketNumber = (TextView) itemView.findViewById(R.id.tv_ticket_number);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
