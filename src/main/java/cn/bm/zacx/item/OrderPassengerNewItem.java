/*
 * Binds an order passenger into the newer row layout, showing the name, the phone and the full ID
 * number behind a fixed prefix, with no masking.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.EmptyUtils;

/**
 * 订单乘车人item
 */
public class OrderPassengerNewItem extends BaseItemBinder<OrderDetailBean.OrderPassenger> {
    @BindView(R.id.tv_passenger_name)
    TextView tv_passenger_name;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.tv_passenger_phone)
    TextView tv_passenger_phone;
    @Override
    public int getLayoutId() {
        return R.layout.item_order_passenger_new_list;
    }
    /**
     * entity must be non-null. An empty cardNo leaves the card text as it was; otherwise the whole
     * number follows the prefix, so "A123" shows the prefix then "A123".
     */
    @Override
    public void bindData(OrderDetailBean.OrderPassenger entity, int position, int type) {
        tv_passenger_name.setText(entity.name);
        if(EmptyUtils.isNotEmpty(entity.cardNo)){
            tv_card_number.setText("身份证："+entity.cardNo);
        }
        tv_passenger_phone.setText(entity.phone);



    }
}
