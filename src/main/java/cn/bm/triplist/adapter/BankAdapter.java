/*
 * Shows a list of bank cards in a RecyclerView, one item_card_list row per BankCardInfo, and
 * reports row taps and delete taps through BankCardListener. The caller supplies the list at
 * construction and registers a listener with setListener. setDeleteMode shows or hides the delete
 * overlay on every row at once. onCreateViewHolder caches the parent's Context, which
 * onBindViewHolder then uses to load each card's icon and background image through PictureLoader.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BankCardInfo;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PictureLoader;

import java.util.List;

/**
 * 银行卡适配器
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {

    public int selectedPosition = -1;//当前被选中的位置
    public int defaultPosition = 0;
    /**
     * Holds the caller's list by reference, since the constructor stores it as given. getItemCount
     * and onBindViewHolder read it directly, so the caller's changes appear once a notify call
     * rebinds the rows.
     */
    private List<BankCardInfo> cards;
    /**
     * Taken from the first parent seen in onCreateViewHolder. RecyclerView creates a holder before
     * binding it, so this is set by the time onBindViewHolder runs.
     */
    private Context context;
    private BankCardListener listener;

    /**
     * 是否是删除状态
     */
    private boolean deleteMode;

    public BankAdapter(List<BankCardInfo> cards) {
        this.cards = cards;
    }

    /**
     * Both callbacks receive the tapped view and the position value that was captured when the row
     * was bound.
     */
    public interface BankCardListener {
        void onDeleteClick(View view, int position);

        void onItemClick(View view, int position);
    }

    /**
     * 监听器设置
     */
    public void setListener(BankCardListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BankCardInfo info = cards.get(position);

        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row bound in delete mode would keep its overlay after the mode is turned off.
        if (deleteMode) {
            holder.fl_pre_delete.setVisibility(View.VISIBLE);
        } else {
            holder.fl_pre_delete.setVisibility(View.GONE);
        }
        holder.tv_card_name.setText(info.bankName);
        if (EmptyUtils.isNotEmpty(info.code)) {
            // Masks all but the last four characters. For example, code "12345678" shows as "****
            // ****    ****    5678". The code must hold at least four characters, or substring
            // throws.
            holder.tv_card_number.setText("****    ****    ****    " + info.code.substring(info.code.length() - 4, info.code.length()));
        }
        if (EmptyUtils.isNotEmpty(info.bankCardType)) {
            // "DC" shows the savings-card label and "CC" shows the credit-card label. Any other
            // non-empty type leaves the text view as it was.
            if ("DC".equals(info.bankCardType)) {
                holder.tv_card_type.setText("储蓄卡");
            } else if ("CC".equals(info.bankCardType)) {
                holder.tv_card_type.setText("信用卡 ");
            }
        }

        PictureLoader.loadDefault(context, info.icon, holder.iv_card_head);
        PictureLoader.loadDefault(context, info.bgimage, holder.iv_bank_bg);

        // setListener must be called before a row or its delete overlay can be tapped, because
        // both handlers call listener with no null check.
        holder.fl_pre_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(v, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, so each fl_pre_delete picks up the new visibility in
     * onBindViewHolder.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_card_name)
        TextView tv_card_name;
        @BindView(R.id.tv_card_type)
        TextView tv_card_type;
        @BindView(R.id.tv_card_number)
        TextView tv_card_number;

        @BindView(R.id.rl_bank_bg)
        RelativeLayout rl_bank_bg;
        @BindView(R.id.iv_card_head)
        ImageView iv_card_head;
        @BindView(R.id.iv_bank_bg)
        ImageView iv_bank_bg;
        @BindView(R.id.fl_pre_delete)
        FrameLayout fl_pre_delete;
        @BindView(R.id.fl_root)
        FrameLayout fl_root;


        /**
         * Looks up all eight views directly by id, so the holder's fields are usable as soon as it
         * is constructed.
         */
        public ViewHolder(View view) {
            super(view);
            tv_card_name = view.findViewById(R.id.tv_card_name);
            tv_card_type = view.findViewById(R.id.tv_card_type);
            tv_card_number = view.findViewById(R.id.tv_card_number);

            rl_bank_bg = view.findViewById(R.id.rl_bank_bg);
            iv_card_head = view.findViewById(R.id.iv_card_head);
            iv_bank_bg = view.findViewById(R.id.iv_bank_bg);
            fl_pre_delete = view.findViewById(R.id.fl_pre_delete);
            fl_root = view.findViewById(R.id.fl_root);
        }
    }
}
