/*
 * Shows a screen with the standard header titled 预收支付 over the activity_collect_in_advance_pay
 * layout; it has no presenter, so createPresenter returns null and initData only sets the title.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;

/**
 * 预收支付
 */
public class CollectInAdvancePayActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_in_advance_pay;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHeaderTitle("预收支付");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
