/*
 * Binds one boarding point row: check box, name, address and time, plus the views iv_top_line and
 * iv_bottom_line, shown or hidden by the row's position. The list from setBoardingPoints must be
 * set before binding for the last row to hide its bottom line.
 */
package cn.bm.zacx.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;

import java.util.List;

public class HotItem extends BaseItemBinder<BoardingPointBean> {
    private List<BoardingPointBean> boardingPoints;
    @BindView(R.id.iv_top_line)
    View iv_top_line;
    @BindView(R.id.iv_bottom_line)
    View iv_bottom_line;
    @BindView(R.id.cb_hot)
    CheckBox cb_hot;
    @BindView(R.id.tv_hot_name)
    TextView tv_hot_name;
    @BindView(R.id.tv_hot_address)
    TextView tv_hot_address;
    @BindView(R.id.tv_hot_time)
    TextView tv_hot_time;

    public List getBoardingPoints() {
        return boardingPoints;
    }

    public void setBoardingPoints(List boardingPoints) {
        this.boardingPoints = boardingPoints;
    }

    @Override
    public void bindData(BoardingPointBean boardingPointBean, int position, int type) {
        // The first row hides the top line; both branches set visibility, so the result does not
        // depend on what an earlier bind left.
        if (position == 0) {
            iv_top_line.setVisibility(View.GONE);
        } else {
            iv_top_line.setVisibility(View.VISIBLE);
        }
        // When the list is null or empty the bottom line keeps whatever visibility it had; with
        // three points, position 2 hides it.
        if (boardingPoints != null && boardingPoints.size() > 0) {
            if (boardingPoints.size() - 1 == position) {
                iv_bottom_line.setVisibility(View.GONE);
            } else {
                iv_bottom_line.setVisibility(View.VISIBLE);
            }
        }
        if (boardingPointBean != null) {
            cb_hot.setChecked(boardingPointBean.isCheck());
            tv_hot_address.setText(boardingPointBean.address);
            tv_hot_name.setText(boardingPointBean.name);

            // time goes through Long.parseLong, so a null or non-numeric value throws
            // NumberFormatException.
            tv_hot_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(boardingPointBean.time)));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_hot_list;
    }
}
