/*
 * Fills an order-detail passenger row with the name, a masked ID number and the phone.
 * OrderPassengerItem_ViewBinding injects the views before bindData runs.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.EmptyUtils;

public class OrderPassengerItem extends BaseItemBinder<OrderDetailBean.OrderPassenger> {
    @BindView(R.id.tv_passenger_name)
    TextView tv_passenger_name;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.tv_passenger_type)
    TextView tv_passenger_type;
    @BindView(R.id.tv_passenger_phone)
    TextView tv_passenger_phone;
    @Override
    public int getLayoutId() {
        return R.layout.item_order_passenger_list;
    }
    /**
     * entity must not be null, because name is read with no check. An empty cardNo, or one shorter
     * than 4 characters, leaves the card text as an earlier bind set it.
     */
    @Override
    public void bindData(OrderDetailBean.OrderPassenger entity, int position, int type) {
        tv_passenger_name.setText(entity.name);
        // The length check keeps substring(0,4) in range. With 4 to 6 characters the two kept
        // pieces overlap: "1234" shows "1234 **** **** *** 234".
        if(EmptyUtils.isNotEmpty(entity.cardNo) && entity.cardNo.length() >= 4){
            // An 18-character number shows its first 4 and last 3 around " **** **** *** ".
            tv_card_number.setText(entity.cardNo.substring(0,4)+" **** **** *** "+entity.cardNo.substring(entity.cardNo.length()-3,entity.cardNo.length()));
        }
        tv_passenger_phone.setText(entity.phone);



    }
}
