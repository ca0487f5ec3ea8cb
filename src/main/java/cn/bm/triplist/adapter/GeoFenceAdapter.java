/*
 * Shows geo fences in a RecyclerView, one text label per fence. A fence is highlighted when its
 * adapter position is in UpAndDownPointActivity.selectedFenceIds. The typed
 * createGeoFenceViewHolder and bindViewHolder do the work, and the RecyclerView overrides only
 * cast and delegate to them. Taps and long presses are forwarded, with the row position, to the
 * ItemClickListener set by the caller.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.GeoFenceBean;
import cn.bm.zacx.ui.activity.UpAndDownPointActivity;

import java.util.List;

public class GeoFenceAdapter extends RecyclerView.Adapter {

    private List<GeoFenceBean.DataBean> geoFences;
    private ItemClickListener listener;
    private Context context;

    public GeoFenceAdapter(List<GeoFenceBean.DataBean> geoFences) {
        this.geoFences = geoFences;
    }

    /**
     * Only swaps the list reference. No change notification is sent, so the caller has to trigger
     * a refresh for rows to update.
     */
    public void setGeoFences(List<GeoFenceBean.DataBean> geoFences) {
        this.geoFences = geoFences;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int pos);
        void onItemLongClick(View v, int pos);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Captures the context from the first parent seen. bindViewHolder needs it for colors, and
     * RecyclerView creates a holder before it binds one.
     */
    public GeoFenceViewHolder createGeoFenceViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_geo_fence, parent, false);
        return new GeoFenceViewHolder(view);
    }

    public void bindViewHolder(GeoFenceViewHolder holder, final int position) {
        // Selection is matched by row position, so the shared selected set must stay in step with
        // positions whenever the list is reordered or replaced.
        if (UpAndDownPointActivity.selectedFenceIds.contains(position)) {
            holder.nameView.setBackgroundResource(R.drawable.bg_f4a019_radius8);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.bg_white_radius8);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.CB5B5B5));
        }

        final GeoFenceBean.DataBean geoFence = geoFences.get(position);
        holder.nameView.setText(geoFence.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        // Returning false leaves the long press unconsumed, so lifting the finger afterwards can
        // also deliver the ordinary click.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(view, position);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return geoFences.size();
    }

    static class GeoFenceViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public GeoFenceViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_geo_fence);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GeoFenceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGeoFenceViewHolder(parent, viewType);
    }
}
