/*
 * Renders one account bill entry: an icon chosen by businessType, a signed and coloured amount
 * chosen by exitEntryType, the type text, and the creation time as month-day plus hour:minute.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BillBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;

public class BillIListItem extends BaseItemBinder<BillBean.BillInfo> {
    @BindView(R.id.iv_bill_icon)
    ImageView iv_bill_icon;
    @BindView(R.id.tv_bill_title)
    TextView tv_bill_title;
    @BindView(R.id.tv_bill_time)
    TextView tv_bill_time;
    @BindView(R.id.tv_bill_money)
    TextView tv_bill_money;
    private Context context;

    public BillIListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(BillBean.BillInfo obj, int viewType, int position) {
        if (obj != null) {
            // 10, 11 and 13 share the recharge icon, 20 and 19 the put-forward icon, 12 gets the
            // refund icon and 21 the consumption icon. Any other value keeps the current image.
            if (10 == obj.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_recharge_bill);
            } else if (11 == obj.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_recharge_bill);
            } else if (20 == obj.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_put_forward_bill);
            } else if (12 == obj.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_refund_bill);
            } else if (13 == obj.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_recharge_bill);
            } else if (21 == obj.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_consumption_bill);
            } else if (19 == obj.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_put_forward_bill);
            }
            // exitEntryType 1 prints a plus sign in CE96137 and 0 prints a minus sign in C333333;
            // for example, money 12.5 with type 1 shows +12.5. Other values leave the amount text
            // as it is.
            if (1 == obj.exitEntryType) {
                tv_bill_money.setTextColor(context.getResources().getColor(R.color.CE96137));
                tv_bill_money.setText("+" + obj.money);
            } else if (obj.exitEntryType == 0) {
                tv_bill_money.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_bill_money.setText("-" + obj.money);
            }
            tv_bill_title.setText(obj.businessTypeString);
            // createAt must be a numeric timestamp string, or Long.parseLong throws
            // NumberFormatException. It is parsed twice, once for each pattern, and the two parts
            // are joined by three spaces.
            if (EmptyUtils.isNotEmpty(obj.createAt)) {
                tv_bill_time.setText(DateUtils.formatTimestamp("MM月dd日", Long.parseLong(obj.createAt)) + "   " + DateUtils.formatTimestamp("HH:mm", Long.parseLong(obj.createAt)));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bill_list;
    }

}
