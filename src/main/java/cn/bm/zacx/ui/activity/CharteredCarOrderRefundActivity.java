/*
 * Shows the activity_chartered_car_order_refund layout under a header titled in initData, with
 * tv_refund bound by ButterKnife. A click on tv_refund opens CharteredCarOrderDetailsActivity.
 * createPresenter returns null, so no presenter is involved.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;

/**
 * 包车订单退款
 */
public class CharteredCarOrderRefundActivity extends BaseActivity {
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chartered_car_order_refund;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHeaderTitle("订单退款");
    }

    @OnClick({R.id.tv_refund})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.tv_refund:
                Intent i = new Intent(context,CharteredCarOrderDetailsActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
