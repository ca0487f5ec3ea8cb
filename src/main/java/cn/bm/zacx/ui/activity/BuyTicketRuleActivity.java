/*
 * Shows a screen with a header that states ticket pickup and return rules. getLayoutId() names the
 * layout, getHeaderMode() requests the header, and initData sets the header title and fills the
 * two bound text views with fixed multi-line text.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;

public class BuyTicketRuleActivity extends BaseActivity {
    @BindView(R.id.tv_take)
    TextView tv_take;

    @BindView(R.id.tv_return)
    TextView tv_return;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_ticket_rule;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle bundle) {
        setHeaderTitle("取退票须知");
        // The embedded newline splits the text into two numbered rules. The trailing spaces at the
        // concatenation points remain part of the displayed text.
        tv_take.setText("1、我司网站及客服电话暂不支持退票改签，如需要退 " +
                "票或改签，需要发车前至出发站办理 \n" +
                "2、暂不支持儿童购票，如需购买，请提前去出发站办 " +
                "理以免耽搁行程");

        tv_return.setText("1、我司网站及客服电话暂不支持退票改签，如需要退 " +
                "票或改签，需要发车前至出发站办理 \n" +
                "2、暂不支持儿童购票，如需购买，请提前去出发站办 " +
                "理以免耽搁行程");

    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
