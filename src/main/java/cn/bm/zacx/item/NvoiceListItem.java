/*
 * Renders one invoice-application row: the application time, a status label with its own colour,
 * and the amount with a separately styled currency sign. bindData drives the row and hands the
 * status text to updateStatus, which reads colours through the Context passed to the constructor.
 * That Context must therefore be valid before the first bind.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.InvoiceBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.SpanUtil;

public class NvoiceListItem extends BaseItemBinder<InvoiceBean.InvoiceData> {

    @BindView(R.id.tv_invoice_time)
    TextView tv_invoice_time;
    @BindView(R.id.tv_invoice_statue)
    TextView tv_invoice_statue;
    @BindView(R.id.tv_invoice_money)
    TextView tv_invoice_money;
    /**
     * Used both for style resources in SpanUtil and for status colours, and held for the item's
     * lifetime.
     */
    private Context context;

    public NvoiceListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(InvoiceBean.InvoiceData data, int position, int viewType) {
        if (data != null) {
            // applyTime is a string of epoch milliseconds; Long.parseLong throws
            // NumberFormatException if it is not numeric.
            tv_invoice_time.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", Long.parseLong(data.applyTime)));
            updateStatus(data.status);
            // For an invoiceMoney of 12.5 the text is ¥12.5, and ¥ is passed as the part to style
            // differently from the number.
            SpannableStringBuilder builder = SpanUtil.buildStyledText(context, R.style.text_style3, R.style.text_style4, "¥" + data.invoiceMoney, new String[]{"¥"});
            tv_invoice_money.setText(builder);
        }
    }

    public void updateStatus(String status) {
        // NEW, SUCCESS and REFUSE map to labels for under review, approved and refused, each with
        // its own colour. An empty or unknown status leaves the label and colour as they were.
        if (EmptyUtils.isNotEmpty(status)) {
            switch (status) {
                case "NEW":
                    tv_invoice_statue.setText("审核中");
                    tv_invoice_statue.setTextColor(context.getResources().getColor(R.color.fec240));
                    break;
                case "SUCCESS":
                    tv_invoice_statue.setText("已通过");
                    tv_invoice_statue.setTextColor(context.getResources().getColor(R.color.C1AC0D0));
                    break;
                case "REFUSE":
                    tv_invoice_statue.setText("已拒绝");
                    tv_invoice_statue.setTextColor(context.getResources().getColor(R.color.C999999));
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nvoice_list;
    }
}
