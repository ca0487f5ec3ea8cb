/*
 * Renders one selectable order row for invoicing from an OrderListBean.OrderListInfo: order
 * number, formatted creation date, start and end sites, a styled total and the check state. The
 * Context passed to the constructor is used only to resolve the two text styles for the amount.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.SpanUtil;

public class InvoiceItem extends BaseItemBinder<OrderListBean.OrderListInfo>{
	
	@BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_end_site)
    TextView tv_end_site;
    @BindView(R.id.tv_start_site)
    TextView tv_start_site;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_create)
    TextView tv_order_create;
    @BindView(R.id.cb_box)
    CheckBox cb_box;

    private Context context;
    public InvoiceItem(Context context) {
        this.context=context;
    }

    @Override
    public void bindData(OrderListBean.OrderListInfo bean, int holderPosition, int itemPosition) {
        // A null bean is only logged, and the row keeps whatever it showed before.
        if (bean == null) {
            DebugLog.logText("dms", "InvoiceItem 数据为空");
            return;
        }
        tv_order_no.setText("订单编号：" + bean.orderCode);
        // createAt must be a numeric string, because Long.parseLong throws NumberFormatException
        // otherwise; the parsed long is formatted as yy/MM/dd HH:mm.
        tv_order_create.setText("订单日期：" + DateUtils.formatTimestamp("yy/MM/dd HH:mm", Long.parseLong(bean.createAt)));
        tv_start_site.setText(bean.siteStartName);
        tv_end_site.setText(bean.siteEndName);
        // The amount text is "¥" plus totalCost. SpanUtil.textAppearance receives two style
        // resources and "¥" as a separate marker along with that text, and the spannable it
        // returns is what the view shows.
        SpannableStringBuilder style = SpanUtil.textAppearance(context, R.style.text_style5, R.style.text_style6, "¥" + bean.totalCost, new String[]{"¥"});
        tv_order_money.setText(style);
        cb_box.setChecked(bean.isCheck);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invoice_list;
    }

}
