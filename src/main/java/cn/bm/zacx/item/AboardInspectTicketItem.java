/*
 * Binds one passenger of an order into a ticket-inspection row. Each bind copies the passenger's
 * name, ID number, phone and verification code into the bound text views of the
 * item_aboard_inspect_ticket_list layout.
 */
package cn.bm.zacx.item;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class AboardInspectTicketItem extends BaseItemBinder<OrderDetailBean.OrderPassenger> {


    @BindView(R.id.ll_code)
    LinearLayout ll_code;//检票码根布局
    @BindView(R.id.tv_passenger_name)
    TextView tv_passenger_name;//乘客姓名
    @BindView(R.id.tv_passenger_type)
    TextView tv_passenger_type;//乘客类型
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;//证件号码
    @BindView(R.id.tv_passenger_phone)
    TextView tv_passenger_phone;//乘客手机号
    @BindView(R.id.tv_ticket_checking_code)
    TextView tv_ticket_checking_code;//检票码

    private Activity activity;

    public AboardInspectTicketItem(Activity activity) {
        this.activity = activity;
    }

    /**
     * Writes straight from the passenger fields without a null check, so orderPassenger must not
     * be null. The type label is only made visible here and its text is not set.
     */
    @Override
    public void bindData(OrderDetailBean.OrderPassenger orderPassenger, int type, int position) {
        tv_passenger_name.setText(orderPassenger.name);
        tv_card_number.setText(orderPassenger.cardNo);
        tv_passenger_phone.setText(orderPassenger.phone);
        tv_passenger_type.setVisibility(View.VISIBLE);
        tv_ticket_checking_code.setText(orderPassenger.verificationCode);
    }


    @Override
    public int getLayoutId() {
        // Layout used for every row; it must contain each id bound above, or the view binding
        // throws.
        return R.layout.item_aboard_inspect_ticket_list;
    }

}
