/*
 * Binds a saved passenger into a row showing the name, phone and ID number, plus a self marker and
 * a child icon toggled by numeric flags. PassengersItem_ViewBinding must inject the views first.
 */
package cn.bm.zacx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.PassenerInfo;
import cn.bm.zacx.recycler.BaseItemBinder;

/**
 * 乘车人item
 */
public class PassengersItem extends BaseItemBinder<PassenerInfo> {

    @BindView(R.id.tv_passenger_name)
    TextView tv_passenger_name;
    @BindView(R.id.tv_passenger_phone)
    TextView tv_passenger_phone;
    @BindView(R.id.tv_isself)
    TextView tv_isself;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.tv_passenger_edit)
    TextView tv_passenger_edit;
    @BindView(R.id.iv_child)
    ImageView iv_child;
    @Override
    public int getLayoutId() {
        return R.layout.item_passengers_list;
    }
    /**
     * A null entity leaves the row untouched. cardNo is appended with no check, and Java string
     * concatenation turns a null into the text "null" after the prefix.
     */
    @Override
    public void bindData(PassenerInfo entity, int position, int type) {
        if(entity!=null){
                tv_passenger_name.setText(entity.name);
                tv_passenger_phone.setText(entity.phone);
                tv_card_number.setText("身份证："+entity.cardNo);
                // isSelf 1 shows the self marker and any other value hides it; setting both
                // branches means an earlier bind's state never lingers.
                if(1==entity.isSelf){
                    tv_isself.setVisibility(View.VISIBLE);
                }else{
                    tv_isself.setVisibility(View.GONE);
                }
                // personGroup 2 shows the child icon; every other value, including 1, hides it.
                if(2==entity.personGroup){
                    iv_child.setVisibility(View.VISIBLE);
                }else{
                    iv_child.setVisibility(View.GONE);
                }



        }
    }
}
