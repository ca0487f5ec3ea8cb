/*
 * Shows two days of chartered-car prices side by side in one row: a left entry that is always read
 * and an optional right one. For each side, the date string is parsed, formatted as month-day and
 * compared with today. Today's price and its prefix view are recolored with fec240. When the right
 * entry is null, the right-hand views are emptied and given a transparent background.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CharteredCarPriceListBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;

import java.util.Date;

public class CharteredCarPriceItem extends BaseItemBinder<CharteredCarPriceListBean> {

    @BindView(R.id.tv_l)
    TextView tv_l;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_pre_money)
    TextView tv_pre_money;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_pre_money1)
    TextView tv_pre_money1;
    /**
     * Resolves the fec240 color in bindData; set by the constructor.
     */
    Context context;

    public CharteredCarPriceItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_price_chertered_car;
    }

    @Override
    public void bindData(CharteredCarPriceListBean bean, int position, int itemViewType) {
        if (bean != null) {

            // leftCharteredCarPriceBean is dereferenced without a check, so every bean must carry
            // a left entry.
            Date date = DateUtils.parseDayDate(bean.leftCharteredCarPriceBean.getDate());
            String s = DateUtils.formatMonthDay(date);
            boolean today = DateUtils.isToday(date);
            tv_l.setText(s);
            // Concatenating with "" converts the price value to its text form.
            tv_money.setText(bean.leftCharteredCarPriceBean.getTicketPrice() + "");
            // Only today's entry is recolored; other days keep whatever color the view already
            // has.
            if (today) {
                tv_money.setTextColor(context.getResources().getColor(R.color.fec240));
                tv_pre_money.setTextColor(context.getResources().getColor(R.color.fec240));
            }

            // A row may hold just one day, in which case only the left half is filled.
            if (bean.rightCharteredCarPriceBean != null) {
                Date date1 = DateUtils.parseDayDate(bean.rightCharteredCarPriceBean.getDate());
                String s1 = DateUtils.formatMonthDay(date1);
                boolean today1 = DateUtils.isToday(date1);

                if (today1) {
                    tv_money1.setTextColor(context.getResources().getColor(R.color.fec240));
                    tv_pre_money1.setTextColor(context.getResources().getColor(R.color.fec240));
                }
                tv_r.setText(s1);
                tv_money1.setText(bean.rightCharteredCarPriceBean.getTicketPrice() + "");
            } else {
                // The right half is blanked by clearing its text rather than changing visibility,
                // so its views stay in the row.
                tv_r.setText("");
                tv_money1.setText("");
                tv_pre_money1.setText("");
                // 0x00FFFFFF: white with zero alpha
                tv_r.setBackgroundColor(16777215);
                tv_money1.setBackgroundColor(16777215);
                tv_pre_money1.setBackgroundColor(16777215);
            }
        }
    }
}
