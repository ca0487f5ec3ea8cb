/*
 * Binds one passenger to a row of a selectable passenger list and wires its three actions. Delete
 * is not handled here: it posts a PassengerDeleteEvent on the default EventBus, carrying the row
 * position, for whichever subscriber owns the list. Tapping the check area flips the bean's own
 * isCheck flag, so the selection lives in the data and survives rebinding. Edit opens
 * AddPassengerActivity with the bean as the passenger extra.
 */
package cn.bm.zacx.item;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.PassenerInfo;
import cn.bm.zacx.event.PassengerDeleteEvent;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.ui.activity.AddPassengerActivity;

import org.greenrobot.eventbus.EventBus;

public class PopPersonInfoListItem extends BaseItemBinder<PassenerInfo> {

    @BindView(R.id.tv_passenger_name)
    TextView tv_passenger_name;
    @BindView(R.id.tv_passenger_type)
    TextView tv_passenger_type;
    @BindView(R.id.tv_passenger_card_no)
    TextView tv_passenger_card_no;
    @BindView(R.id.tv_passenger_phone)
    TextView tv_passenger_phone;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.cb_passenger)
    CheckBox cb_passenger;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.btnDelete)
    Button btnDelete;

    Activity activity;

    public PopPersonInfoListItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindData(PassenerInfo item, int position, int itemViewType) {
        if (item != null) {
            tv_passenger_name.setText(item.name);
            tv_passenger_card_no.setText(item.cardNo);
            tv_passenger_phone.setText(item.phone);
            // personGroup 1 is labelled adult and 2 is labelled child. For any other value the
            // label keeps the text it last showed.
            if (1 == item.personGroup) {
                tv_passenger_type.setText("成人");
            } else if (2 == item.personGroup) {
                tv_passenger_type.setText("儿童");
            }
            if (item.isCheck) {
                cb_passenger.setChecked(true);
            } else {
                cb_passenger.setChecked(false);
            }
        }
        // All three listeners are replaced on every bind, and each one captures the position and
        // bean of this bind.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PassengerDeleteEvent(position, true));
            }
        });
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the bean first and the checkbox is then copied from it,
                // which keeps the view and the data equal.
                item.isCheck = !item.isCheck;
                cb_passenger.setChecked(item.isCheck);
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddPassengerActivity.class);
                // The bean itself is the extra, so its type must be one that Intent.putExtra
                // accepts.
                intent.putExtra("passenger", item);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_person_info_pop_list;
    }
}
