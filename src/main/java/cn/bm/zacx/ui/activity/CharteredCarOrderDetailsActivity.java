/*
 * Gives BaseActivity the activity_chartered_car_order_details layout and MODE_HEADER, and in
 * initData only sets the header title; createPresenter returns null, and no views are bound or
 * clicked.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;

/**
 * 包车订单详情
 */
public class CharteredCarOrderDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chartered_car_order_details;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHeaderTitle("订单详情");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
