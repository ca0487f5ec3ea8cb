/*
 * Order refund screen. `initData` reads the refund order id from the intent and asks the presenter
 * for its "REFUND" details, and `showDetail` fills the route, time, amounts and points. The refund
 * button sends `cancelRefund` for the same id and type. Both presenter calls are skipped when the
 * id is missing.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ChangeDetailBean;
import cn.bm.zacx.presenter.TicketChangesRefundPresenter;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;

/**
 * <b>功能描述：</b>车票改签 <br>
 */
public class TicketChangesRefundActivity extends BaseActivity<TicketChangesRefundPresenter> {
    @BindView(R.id.tv_refund)
    Button tv_refund;
    @BindView(R.id.tv_return_money)
    TextView tv_return_money;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_breakCost)
    TextView tv_breakCost;
    @BindView(R.id.ll_breakCost)
    LinearLayout ll_breakCost;



    /**
     * -1 is the missing-id sentinel, matching the default passed to `getIntExtra`.
     */
    public int returnOrderId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_changes_refund;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        returnOrderId =getIntent().getIntExtra("returnorderid",-1);
        setHeaderTitle("订单退款");
        if(returnOrderId!=-1){
            // The type string "REFUND" is also passed to `cancelRefund`, so the load and the
            // action target the same record kind.
            getPresenter().loadChangeDetail("REFUND",returnOrderId);
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return new TicketChangesRefundPresenter();
    }

    /**
     * A null detail leaves every view unchanged. Amounts get a "￥" prefix and points get a "分"
     * suffix.
     */
    public void showDetail(ChangeDetailBean.ChangeDetail detail){
        if(detail!=null){
            tv_line.setText(detail.startPlace + "  -  "+detail.endPlace);
            tv_start_time.setText(DateUtils.formatTimestamp("MM月dd日 HH:mm",
                    Long.parseLong(detail.startTime)));
            tv_order_money.setText("￥" +detail.totalCost);
            tv_service_money.setText("￥" +detail.serviceCost);
            tv_integral.setText( detail.giveIntegralPoint+"分");
            tv_return_money.setText("￥" +detail.returnCost);
            // The break-cost row appears only when `breakCost` is non-empty; otherwise it is
            // removed from the layout.
            if(EmptyUtils.isNotEmpty(detail.breakCost)){
                ll_breakCost.setVisibility(View.VISIBLE);
                tv_breakCost.setText("￥" +detail.breakCost);
            }else{
                ll_breakCost.setVisibility(View.GONE);
            }

        }

    }


    @OnClick({R.id.tv_refund})
    public void onClickView( View v){
        switch (v.getId()){
            case R.id.tv_refund:
                // Without a valid id there is nothing to cancel, so the click does nothing.
                if(returnOrderId !=-1){
                    getPresenter().cancelRefund(returnOrderId,"REFUND");
                }

                break;
        }

    }
}
