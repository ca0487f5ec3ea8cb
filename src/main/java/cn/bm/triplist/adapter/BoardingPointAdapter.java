/*
 * Fills list rows with boarding points from a list of BoardingPointBean. Each row shows a name, a
 * time, an optional address and, when the bean carries one, a secondary "not center" point with
 * its own checkbox. getView inflates item_hot_list only when no recycled view is offered and
 * caches its widgets in a BoardingPointViewHolder stored as the view's tag, then rebinds every
 * widget from the bean on each call. Check states come from the bean's isCheck and
 * isHasNotCenterHot flags. The adapter never changes the beans itself: taps on the secondary block
 * go to OnHotClickListener with the row position, and new state reaches the rows through
 * setPoints, which redraws the list.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;

import java.util.List;

public class BoardingPointAdapter extends BaseAdapter {
    private List<BoardingPointBean> points;
    private Context context;

    public BoardingPointAdapter(List<BoardingPointBean> points, Context context) {
        this.points = points;
        this.context = context;
    }
    /**
     * Package-private and null until setListener is called; taps on the secondary block are
     * ignored while it is null.
     */
    OnHotClickListener listener;

    public BoardingPointAdapter.OnHotClickListener getListener() {
        return listener;
    }

    /**
     * Replaces the backing list by reference and redraws. getCount and getView read this field
     * directly, so the list passed in must not be null.
     */
    public void setPoints(List<BoardingPointBean> points) {
        this.points = points;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int i) {
        return points.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BoardingPointViewHolder holder;
        if (convertView == null) {
            holder = new BoardingPointViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_list, parent, false);

            holder.topLine = convertView.findViewById(R.id.iv_top_line);
            holder.bottomLine = convertView.findViewById(R.id.iv_bottom_line);
            holder.hotName = (TextView) convertView.findViewById(R.id.tv_hot_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_hot);
            holder.hotAddress = (TextView) convertView.findViewById(R.id.tv_hot_address);
            holder.hotTime = (TextView) convertView.findViewById(R.id.tv_hot_time);
            holder.notCenterLayout = (RelativeLayout) convertView.findViewById(R.id.rl_not_center_hot);
            holder.notCenterCheckBox = (CheckBox) convertView.findViewById(R.id.cb_not_center);
            holder.notCenterName = (TextView) convertView.findViewById(R.id.tv_not_center_hot_name);
            holder.notCenterAddress = (TextView) convertView.findViewById(R.id.tv_not_center_hot_address);

            convertView.setTag(holder);
        } else {
            holder = (BoardingPointViewHolder) convertView.getTag();
        }

        BoardingPointBean point = points.get(position);
        // Visibility and color are set in both branches because convertView may be a recycled row
        // still carrying another point's state. Example with three points: row 0 hides its top
        // line, row 1 shows both lines, and row 2 hides its bottom line. A single point hides both
        // lines.
        if (position==0){//处理顶部线是否是隐藏状态
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }

        if (points!=null&&points.size()>0){//处理底部线是否是隐藏状态
            if ((points.size()-1)==position) {//最后一个
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        if (point != null) {
            holder.checkBox.setChecked(point.isCheck());

            if (EmptyUtils.isNotEmpty(point.address)){
                holder.hotAddress.setVisibility(View.VISIBLE);
                holder.hotAddress.setText(point.address);
            } else {
                holder.hotAddress.setVisibility(View.GONE);
            }

            // The primary name takes the highlight color when the point is checked. The secondary
            // name takes it independently, when isHasNotCenterHot is true.
            if(point.isCheck()==true){
                holder.hotName.setTextColor(context.getResources().getColor(R.color.CF1830B));
            }else{
                holder.hotName.setTextColor(context.getResources().getColor(R.color.C333333));
            }
            if(point.isHasNotCenterHot()==true){
                holder.notCenterName.setTextColor(context.getResources().getColor(R.color.CF1830B));
            }else{
                holder.notCenterName.setTextColor(context.getResources().getColor(R.color.C333333));
            }
            holder.hotName.setText(point.name);
            // point.time must be a decimal string of a long, otherwise Long.parseLong throws
            // NumberFormatException and the row cannot be drawn.
            holder.hotTime.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(point.time)));
            // The secondary block, including its checkbox, appears only when both its name and its
            // address are non-empty; otherwise it stays gone.
            if (EmptyUtils.isNotEmpty(point.notCenterHotAddress)&&EmptyUtils.isNotEmpty(point.notCenterHotName)){
                holder.notCenterLayout.setVisibility(View.VISIBLE);
                holder.notCenterName.setText(point.notCenterHotName);
                holder.notCenterAddress.setText(point.notCenterHotAddress);
                holder.notCenterCheckBox.setChecked(point.isHasNotCenterHot());
            } else {
                holder.notCenterLayout.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so the captured position always matches
            // the row now shown and not the one the recycled view held before.
            holder.notCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onNotCenterClick(position);
                    }
                }
            });
        }
        return convertView;
    }
    public class BoardingPointViewHolder {
        View topLine;
        View bottomLine;
        CheckBox checkBox;
        TextView hotName;
        TextView hotAddress;
        TextView hotTime;
        RelativeLayout notCenterLayout;
        CheckBox notCenterCheckBox;
        TextView notCenterName;
        TextView notCenterAddress;
    }

    public void setListener(OnHotClickListener listener){
        this.listener = listener;
    }
    /**
     * Receives the adapter position of the row whose secondary block was tapped.
     */
    public interface OnHotClickListener{
        public void onNotCenterClick(int selectIndex);
    }
}
