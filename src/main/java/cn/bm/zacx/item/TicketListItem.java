/*
 * Renders one ticket schedule row from a TicketBean.TecketList. bind first stripes the row
 * background by position. It then picks a grey stopped-selling style or a normal on-sale style by
 * comparing lastTimeOfSell with the current time. Finally it fills the start time, relay badge,
 * price, stations and vehicle type name. The colour lookups need the Context passed to the
 * constructor.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;

public class TicketListItem extends BaseItemBinder<TicketBean.TecketList> {
    /**
     * Source of the colour resources read in bind, so it must be non-null before any non-null item
     * is bound.
     */
    private Context context;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_has_relay)
    TextView tv_has_relay;
    @BindView(R.id.tv_car_type_name)
    TextView tv_car_type_name;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;
    @BindView(R.id.tv_ticket_number)
    TextView tv_ticket_number;
    @BindView(R.id.tv_yang)
    TextView tv_yang;
    @BindView(R.id.iv_car_type)
    ImageView iv_car_type;
    @BindView(R.id.iv_view)
    ImageView iv_view;
    @BindView(R.id.ll_content_layout)
    LinearLayout ll_content_layout;
    public TicketListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bind(TicketBean.TecketList item, int position, int itemCount) {
        // Odd positions get the light grey background and even ones white, so position 3 (3 & 1 =
        // 1) is grey and position 4 is white. A stopped row is later made grey regardless of
        // position.
        if ((position & 1) != 0) {
            ll_content_layout.setBackgroundResource(R.color.CF7F7F7);
        }else {
            ll_content_layout.setBackgroundResource(R.color.white);
        }

        if (item != null) {
            // lastTimeOfSell holds epoch milliseconds as text, and once the current time reaches
            // it the row shows as stopped. An empty value keeps the row on sale, while non-numeric
            // text makes Long.parseLong throw.
            if (EmptyUtils.isNotEmpty(item.lastTimeOfSell) && System.currentTimeMillis() >= Long.parseLong(item.lastTimeOfSell)) {
                tv_start_time.setTextColor(context.getResources().getColor(R.color.C999999));
                tv_start_address.setTextColor(context.getResources().getColor(R.color.C999999));
                tv_yang.setTextColor(context.getResources().getColor(R.color.C999999));
                tv_ticket_price.setTextColor(context.getResources().getColor(R.color.C999999));
                tv_has_relay.setTextColor(context.getResources().getColor(R.color.C999999));
                tv_ticket_number.setTextColor(context.getResources().getColor(R.color.C999999));
                tv_ticket_number.setText("停止售票");
                iv_view.setImageResource(R.drawable.icon_shifts_gray);

                // This overrides the parity stripe, so every stopped row is grey.
                ll_content_layout.setBackgroundResource(R.color.CF7F7F7);
                tv_has_relay.setBackgroundResource(R.drawable.bg_cffffff_radius4_caaaaaa);
            } else {
                // Resets each colour and image that the stopped branch changed, so views that last
                // showed a stopped ticket show on-sale styling again; the row background comes
                // from the parity step instead.
                tv_start_time.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_start_address.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_ticket_number.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_ticket_number.setText("余票" + item.surplusNumber);
                tv_ticket_price.setTextColor(context.getResources().getColor(R.color.CF1830B));
                tv_yang.setTextColor(context.getResources().getColor(R.color.CF1830B));
                iv_view.setImageResource(R.drawable.icon_shifts);

                tv_has_relay.setBackgroundResource(R.drawable.bg_cffffff_radius4_c448aff);
                tv_has_relay.setTextColor(context.getResources().getColor(R.color.C448AFF));
            }
            // startTime is also epoch milliseconds as text and is shown as hours and minutes.
            // Unlike lastTimeOfSell, it is parsed without an emptiness check.
            tv_start_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(item.startTime)));
            if (item.isRelay) {
                tv_has_relay.setVisibility(View.VISIBLE);
            } else {
                tv_has_relay.setVisibility(View.GONE);
            }
            // A remainder of zero after % 1 means a whole price, which is shown without decimals:
            // 35.0 shows as 35, while 35.5 stays 35.5.
            if ((item.ticketPrice % 1) == 0) {
                DebugLog.logText("dms", "整数");
                tv_ticket_price.setText((int)item.ticketPrice+"");
            }else {
                DebugLog.logText("dms", "小数");
                tv_ticket_price.setText(item.ticketPrice+"");
            }
            tv_start_address.setText(item.siteStartName);
            tv_end_address.setText(item.siteEndName);
            if (0 == item.carTypeId) {

            } else if (1 == item.carTypeId) {

            } else {

            }

            tv_car_type_name.setText(item.carTypeName);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_list;
    }
}
