/*
 * Binds an editable passenger row with the name, ID number, phone and an adult or child label, and
 * posts a delete event on the default EventBus when the delete icon is tapped.
 * PersonInfoListItem_ViewBinding must inject the views before bindData runs.
 */
package cn.bm.zacx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.PassenerInfo;
import cn.bm.zacx.event.PassengerDeleteEvent;
import cn.bm.zacx.recycler.BaseItemBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息item
 */
public class PersonInfoListItem extends BaseItemBinder<PassenerInfo> {
    @BindView(R.id.iv_delete_passenger)
    ImageView iv_delete_passenger;
    @BindView(R.id.tv_passenger_name)
    TextView tv_passenger_name;
    @BindView(R.id.tv_passenger_type)
    TextView tv_passenger_type;
    @BindView(R.id.tv_passenger_card_no)
    TextView tv_passenger_card_no;
    @BindView(R.id.tv_passenger_phone)
    TextView tv_passenger_phone;
    @BindView(R.id.tv_half_price)
    TextView tv_half_price;

    @Override
    public int getLayoutId() {
        return R.layout.item_person_info_list;
    }

    /**
     * Text fields are written only for a non-null entity, but the delete listener is attached
     * either way.
     */
    @Override
    public void bindData(PassenerInfo entity, int position, int type) {
        if(entity!=null){
            tv_passenger_name.setText(entity.name);
            tv_passenger_card_no.setText(entity.cardNo);
            tv_passenger_phone.setText(entity.phone);
            // personGroup 1 gives the adult label and 2 the child label; any other value writes
            // nothing, so the label keeps its earlier text.
            if(1==entity.personGroup){
                tv_passenger_type.setText("成人");
            }else if(2==entity.personGroup){
                tv_passenger_type.setText("儿童");
            }
        }
        // The event carries the bound position and false, so the subscriber must resolve which
        // passenger to remove. Rebinding replaces the listener, keeping the position current.
        iv_delete_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除乘车人
                EventBus.getDefault().post(new PassengerDeleteEvent(position, false));
            }
        });
    }
}
