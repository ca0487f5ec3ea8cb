/*
 * Shows the result screen after an order is paid. initData reads the order id, the start-arrive
 * time text and a trip type from the launching Intent, then asks the presenter for the pay detail
 * of that order. showPayDetail fills the amount, route and time labels, then asks the presenter
 * for the paid status. setAdVisible either hides the ad image or opens a centred dialog. Both the
 * ad image and the dialog's picture open BridgeWebAct with this order id and close this screen.
 */
package cn.bm.zacx.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.MainActivity;
import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.presenter.OrderPaySuccessPresenter;
import cn.bm.zacx.util.DateUtils;

public class OrderPaySuccessActivity extends BaseActivity<OrderPaySuccessPresenter> {
    /**
     * Stays -1 when the Intent has no "ordersuccessId". In that case no detail is requested, and
     * later ad taps pass -1.
     */
    private int orderId;
    private String startArriveTime;//车票出发到达时间
    /**
     * Defaults to 0. Only the values 2 and 3 change how the start time is shown.
     */
    private int type;

    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_check_order)
    TextView tv_check_order;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void initData(Bundle bundle) {
        orderId = getIntent().getIntExtra("ordersuccessId", -1);
        startArriveTime=getIntent().getStringExtra("startArriveTime");
        type = getIntent().getIntExtra("type", 0);
        if (-1 != orderId) {
            // The second argument is the literal "ORDER". The presenter's callback to
            // showPayDetail is what fills the screen.
            getPresenter().loadPayDetail(orderId, "ORDER");
        }
    }

    /**
     * true opens the dialog without changing iv_ad's own visibility, and false only hides iv_ad.
     * Each true call builds a new Dialog and replaces the field.
     */
    public void setAdVisible(boolean isVisible) {
        if (isVisible) {
            initView();
        } else {
            iv_ad.setVisibility(View.GONE);
        }
    }

    public void showPayDetail(PayDetailBean.Data data) {
        // A null result leaves every label unchanged and skips the paid-status query.
        if (null != data) {
            tv_pay_money.setText("实付金额：¥" + data.totalCost);
            tv_line.setText(data.startPlace + "-" + data.endPlace);
            String allCar = "";
            // For seatNumber 7 and brand "X", the prefix is "7座X" followed by five spaces. Without
            // carInfo it is empty.
            if (null != data.carInfo) {
                allCar = data.carInfo.seatNumber + "座" + data.carInfo.brand + "     "  ;
            }
            // For type 2 or 3, only the formatted start appears. Otherwise the arrival text from
            // the Intent and " 出发" follow after " - ".
            if (type==2||type==3){
                // startTime must be a numeric string, or Long.parseLong throws
                // NumberFormatException and the screen is left half filled.
                tv_start_time.setText(allCar + DateUtils.formatTimestamp("MM月dd日 HH:mm", Long.parseLong(data.startTime)));
            }else {
                tv_start_time.setText(allCar + DateUtils.formatTimestamp("MM月dd日 HH:mm", Long.parseLong(data.startTime)) + " - " + startArriveTime + "  出发");
            }

            // Runs only after a non-null detail, so the status check follows the first display.
            getPresenter().queryPaidStatus(orderId);
        }
    }

    @OnClick({R.id.tv_continue, R.id.tv_check_order, R.id.iv_ad})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                finish();
                break;
            case R.id.tv_check_order:
                Intent intent = new Intent(OrderPaySuccessActivity.this, MainActivity.class);
                // MainActivity is reopened with position 1. This screen then finishes, so Back
                // does not return to it.
                intent.putExtra("position", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_ad:
                // Same extras as the dialog picture's handler in initView, so both entry points
                // reach BridgeWebAct the same way.
                Intent adIntent = new Intent(this, BridgeWebAct.class);
                adIntent.putExtra("data", "downPrice_test_launch");
                adIntent.putExtra("isShowLaunch", true);
                adIntent.putExtra("orderId", orderId);
                startActivity(adIntent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return new OrderPaySuccessPresenter();
    }

    private void initView() {
        // The dialog's click handlers read the dialog field, so they act on whichever dialog was
        // built last.
        dialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_queue_center, null);
        ImageView centerImage = (ImageView) view.findViewById(R.id.iv_center);
        ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent adIntent = new Intent(OrderPaySuccessActivity.this, BridgeWebAct.class);
                adIntent.putExtra("data", "downPrice_test_launch");
                adIntent.putExtra("isShowLaunch", true);
                adIntent.putExtra("orderId", orderId);
                startActivity(adIntent);
                finish();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();

        // The transparent window background leaves only the inflated layout visible. The dialog is
        // centred and can be dismissed by touching outside it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
