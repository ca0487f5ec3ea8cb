/*
 * Binds one bus departure (BusPlanBean.DataBean) into a list row showing its departure time as
 * hours:minutes and its remaining ticket count. bindData picks one of three looks. A stopped-sale
 * look applies once the current time has reached the bean's end time. A sold-out look applies when
 * the surplus number is zero or less. Otherwise the row gets the available look with orange
 * accents. The end-time check runs only when getEndTime is non-empty; without an end time the row
 * is judged on ticket count alone.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BusPlanBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;

public class BusClassSelectItem extends BaseItemBinder<BusPlanBean.DataBean> {

    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ticket_number)
    TextView tvTicketNumber;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    /**
     * Used only to resolve color resources in bindData; set once by the constructor.
     */
    private Context context;

    public BusClassSelectItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_bus_class_select_list;
    }

    @Override
    public void bindData(BusPlanBean.DataBean bean, int position, int itemViewType) {
        // A null bean leaves every view as the previous bind left it.
        if (bean != null) {


            // Default text; the branches below overwrite it, for example with "停售" or "售罄", so it
            // only survives in the available case.
            tvTicketNumber.setText("余票" + bean.getSurplusNumber() + "张");
            // startTime must be a numeric epoch-millisecond string; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            tvTime.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(bean.getStartTime())));
            // Every branch below sets the background, both text colors and the clock icon, so a
            // recycled row never keeps the styling of the bean it showed before.
            if (EmptyUtils.isNotEmpty(bean.getEndTime())){
                // The cut-off is inclusive: when the current millisecond equals endTime, the row
                // already shows stopped sale, whatever the ticket count.
                if (System.currentTimeMillis()>= Long.parseLong(bean.getEndTime())){
                    tvTicketNumber.setText("停售");
                    llRoot.setBackgroundResource(R.drawable.bg_eeeff4_radius10);
                    tvTicketNumber.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    tvTime.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    ivTime.setBackgroundResource(R.drawable.icon_time_gry);
                }else {
                    // Inside the sale window the count decides, e.g. surplus 3 shows "余票3张" in
                    // orange, while surplus 0 (or a negative value) shows "售罄" in grey.
                    if (bean.getSurplusNumber() > 0) {
                        tvTicketNumber.setText("余票" + bean.getSurplusNumber() + "张");
                        llRoot.setBackgroundResource(R.drawable.bg_cffffff_radius10);
                        tvTicketNumber.setTextColor(context.getResources().getColor(R.color.CFF7019));
                        tvTime.setTextColor(context.getResources().getColor(R.color.C333333));
                        ivTime.setBackgroundResource(R.drawable.icon_time_orange);
                    } else {
                        tvTicketNumber.setText("售罄");
                        llRoot.setBackgroundResource(R.drawable.bg_eeeff4_radius10);
                        tvTicketNumber.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                        tvTime.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                        ivTime.setBackgroundResource(R.drawable.icon_time_gry);
                    }
                }
            }else {
                // With no end time the same two ticket-count cases apply as inside the sale window
                // above.
                if (bean.getSurplusNumber() > 0) {
                    tvTicketNumber.setText("余票" + bean.getSurplusNumber() + "张");
                    llRoot.setBackgroundResource(R.drawable.bg_cffffff_radius10);
                    tvTicketNumber.setTextColor(context.getResources().getColor(R.color.CFF7019));
                    tvTime.setTextColor(context.getResources().getColor(R.color.C333333));
                    ivTime.setBackgroundResource(R.drawable.icon_time_orange);
                } else {
                    tvTicketNumber.setText("售罄");
                    llRoot.setBackgroundResource(R.drawable.bg_eeeff4_radius10);
                    tvTicketNumber.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    tvTime.setTextColor(context.getResources().getColor(R.color.C9A99AA));
                    ivTime.setBackgroundResource(R.drawable.icon_time_gry);
                }
            }

        }


    }
}
