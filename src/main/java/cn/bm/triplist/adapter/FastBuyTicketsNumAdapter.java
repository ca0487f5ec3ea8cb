/*
 * Shows ticket-count choices as tappable labels, one per TestBean, and reports taps through
 * NumListener. Each bind styles a label by comparing its position with the public selectedPosition
 * and defaultPosition fields. The caller updates those fields before refreshing the list.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.TestBean;

import java.util.List;

/**
 * 购票数量适配器
 */
public class FastBuyTicketsNumAdapter extends RecyclerView.Adapter<FastBuyTicketsNumAdapter.ViewHolder> {

    public int selectedPosition = -1;//当前被选中的位置
    public int defaultPosition = 0;
    private List<TestBean> nums;
    /**
     * Cached from the first parent in onCreateViewHolder, and used during binding only to resolve
     * text colours.
     */
    private Context context;
    private NumListener listener;

    public FastBuyTicketsNumAdapter(List<TestBean> nums) {
        this.nums = nums;
    }

    public interface NumListener {
        void onItemClick(View view, int position);
    }

    /**
     * 监听器设置
     */
    public void setListener(NumListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fast_buy_tickets_num, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            // The default row and ordinary rows get the same background and text colour, and the
            // default test runs first. So only a selected row other than defaultPosition changes
            // its look: with defaultPosition 0, selecting row 0 shows no highlight.
            if (position == defaultPosition) {
                holder.tv_num.setBackgroundResource(R.drawable.bg_cfff0e8_radius5);
                holder.tv_num.setTextColor(context.getResources().getColor(R.color.CFF7019));
            } else if (position == selectedPosition) {
                holder.tv_num.setBackgroundResource(R.drawable.bg_cff9d4d_radius5);
                holder.tv_num.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.tv_num.setBackgroundResource(R.drawable.bg_cfff0e8_radius5);
                holder.tv_num.setTextColor(context.getResources().getColor(R.color.CFF7019));
            }
            // The text is set outside the branches, so every row shows its TestBean name whatever
            // its selection state.
            holder.tv_num.setText(nums.get(position).getName());
        // setListener must be called before any label is tapped, because the handler calls
        // listener with no null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nums.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tv_num;

        public ViewHolder(View view) {
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
        }
    }
}
