/*
 * Screen for paying for a ticket change; it only sets up the header bar and its title and has no
 * presenter.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;

public class TicketChangesPayActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_changes_pay;
    }

    @Override
    protected int getHeaderMode() {
        // Choosing the header mode gives the base class a header bar, which `setHeaderTitle` then
        // labels.
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHeaderTitle("改签支付");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
