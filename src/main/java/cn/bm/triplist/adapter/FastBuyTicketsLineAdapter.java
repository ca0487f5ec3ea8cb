/*
 * Lists bus lines for quick ticket purchase, showing each line's name, a price prefixed with ¥ and
 * a check box, and forwards row taps to LineListener. The caller owns selectedPosition and
 * defaultPosition and triggers a refresh after changing them. Each bind reads both fields to
 * decide the price colour and the check state. The divider under each row is hidden only on the
 * last row.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.LinesByCodeBean;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.SpanUtil;

import java.util.List;

/**
 * 线路适配器
 */
public class FastBuyTicketsLineAdapter extends RecyclerView.Adapter<FastBuyTicketsLineAdapter.ViewHolder> {

    /**
     * -1 means no line is selected. Binding checks defaultPosition first, so setting
     * selectedPosition equal to it still shows that row unchecked.
     */
    public int selectedPosition = -1;//当前被选中的位置
    public int defaultPosition = 0;
    private List<LinesByCodeBean.DataBean.LinesBean> lines;
    private Context context;
    private LineListener listener;

    public FastBuyTicketsLineAdapter(List<LinesByCodeBean.DataBean.LinesBean> lines) {
        this.lines = lines;
    }

    public interface LineListener {
        void onItemClick(View view, int position);
    }

    /**
     * 监听器设置
     */
    public void setListener(LineListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fast_buy_tickets_line, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // For example, with defaultPosition 0 and selectedPosition 2, rows 0 and 1 get the
        // Cff666666 price colour and are unchecked, while row 2 gets CFF7019 and a checked box.
        if (position == defaultPosition) {
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.Cff666666));
            holder.cbBox.setChecked(false);
        } else if (position == selectedPosition) {
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.CFF7019));
            holder.cbBox.setChecked(true);
        } else {
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.Cff666666));
            holder.cbBox.setChecked(false);
        }

        /**
         * 最后一个Item时
         */
        if(position==(lines.size()-1)){
            // The last-row test uses the list size at bind time. After rows are appended, the old
            // last row needs a rebind to get its divider back.
            holder.view_line.setVisibility(View.GONE);
        }else{
            holder.view_line.setVisibility(View.VISIBLE);
        }

        holder.tv_line_name.setText(lines.get(position).getName());

        // A price that EmptyUtils reports as empty shows as ¥0, so a recycled row never keeps its
        // previous price. Both branches pass the same SpanUtil arguments, so only the text
        // differs.
        if(EmptyUtils.isNotEmpty(lines.get(position).getPlanPrice())){
            SpannableStringBuilder builder = SpanUtil.buildSpannable(13, 0, 1, "¥"+lines.get(position).getPlanPrice());
            holder.tv_money.setText(builder);
        }else {
            SpannableStringBuilder builder = SpanUtil.buildSpannable(13, 0, 1, "¥0");
            holder.tv_money.setText(builder);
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
        return lines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_line_name)
        TextView tv_line_name;
        @BindView(R.id.cb_box)
        CheckBox cbBox;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.view_line)
        View   view_line;

        public ViewHolder(View view) {
            super(view);
            tv_line_name = view.findViewById(R.id.tv_line_name);
            cbBox = view.findViewById(R.id.cb_box);
            tv_money = view.findViewById(R.id.tv_money);
            view_line= view.findViewById(R.id.view_line);
        }
    }
}
