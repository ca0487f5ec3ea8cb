/*
 * Renders one departure in a ticket list from a TicketBean.TecketList: its time range, start and
 * end sites, price, and a status text with a group icon. The status is chosen by sale deadline
 * first and then by remaining seats, and each status branch recolors the row's text views in
 * either a grey look or a normal look. The constructor's Context is used for every color lookup. A
 * null bean leaves the row untouched.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;

public class LineItem extends BaseItemBinder<TicketBean.TecketList> {

    @BindView(R.id.tv_l_time)
    TextView tv_l_time;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_smjs)
    TextView tv_smjs;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_has_ticket)
    TextView tv_has_ticket;
    @BindView(R.id.iv_group)
    ImageView iv_group;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.tv_seven_car)
    TextView tv_seven_car;
    @BindView(R.id.tv_l_time_title)
    TextView tv_l_time_title;


    private Context context;


    public LineItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(TicketBean.TecketList bean, int holderPosition, int itemPosition) {
        if (bean != null) {

            if (EmptyUtils.isNotEmpty(bean.startTime)) {
                // startTime is a numeric string parsed to a long, while startArriveTime goes to
                // formatTimestamp directly. Both are printed as HH:mm, giving text like "08:30 -
                // 10:15". When startTime is empty, the time text is left as it was.
                tv_l_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(bean.startTime)) + " - " + DateUtils.formatTimestamp("HH:mm", bean.startArriveTime));
            }
            // INVISIBLE rather than GONE keeps tv_smjs's space in the layout when isRelay is
            // false.
            if (bean.isRelay) {
                tv_smjs.setVisibility(View.VISIBLE);
            } else {
                tv_smjs.setVisibility(View.INVISIBLE);
            }
            if (EmptyUtils.isNotEmpty(bean.siteStartName)) {
                tv_start_city.setText(bean.siteStartName);
            }
            if (EmptyUtils.isNotEmpty(bean.siteEndName)) {
                tv_end_city.setText(bean.siteEndName);
            }

            if (EmptyUtils.isNotEmpty(bean.ticketPrice)) {
                // A whole price prints without decimals: 35.0 becomes "35" through the int cast,
                // while 35.5 stays "35.5". Without the cast, Java would print 35.0 as "35.0". Any
                // fraction, however small, fails the % 1 test and takes the second branch.
                if (bean.ticketPrice % 1 == 0) {
                    DebugLog.logText("dms", "整数");
                    int j=(int)bean.ticketPrice;
                    tv_money.setText("" + j);
                } else {
                    DebugLog.logText("dms", "小数");
                    tv_money.setText("" + bean.ticketPrice);
                }
            }


            // Sale end wins over seat count. lastTimeOfSell is compared with currentTimeMillis, so
            // it holds epoch milliseconds. Once that moment is reached, the row reads 停止售票 ("stop
            // selling") even if seats remain.
            if (EmptyUtils.isNotEmpty(bean.lastTimeOfSell) && System.currentTimeMillis() >= Long.parseLong(bean.lastTimeOfSell)) {
                tv_l_time.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_start_city.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_end_city.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_money.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_has_ticket.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_smjs.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_rmb.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_l_time_title.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_has_ticket.setText("停止售票");
                iv_group.setImageResource(R.mipmap.icon_group_disable);
            } else if (bean.surplusNumber > 0) {
                tv_has_ticket.setText("有票");
                tv_l_time.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_l_time_title.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_start_city.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_end_city.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_money.setTextColor(context.getResources().getColor(R.color.CF56141));
                tv_rmb.setTextColor(context.getResources().getColor(R.color.CF56141));
                tv_has_ticket.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_smjs.setTextColor(context.getResources().getColor(R.color.CFEC240));
                iv_group.setImageResource(R.mipmap.icon_group_normal);
            } else {
                // 售罄 ("sold out") recolors the same eight text views grey and uses the same
                // disabled icon as the stopped state, so only the status text differs.
                tv_has_ticket.setText("售罄");
                tv_l_time.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_l_time_title.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_start_city.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_end_city.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_money.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_has_ticket.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_smjs.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                tv_rmb.setTextColor(context.getResources().getColor(R.color.CC5C5C5));
                iv_group.setImageResource(R.mipmap.icon_group_disable);
            }

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_travel_confirmation;
    }
}
