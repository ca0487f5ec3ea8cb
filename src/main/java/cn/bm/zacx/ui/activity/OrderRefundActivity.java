/*
 * Shows a screen with the layout activity_order_refund under the base activity's standard header,
 * sets its title, and creates no presenter.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;

public class OrderRefundActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHeaderTitle("订单退款");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
