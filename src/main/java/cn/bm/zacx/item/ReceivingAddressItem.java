/*
 * Fills one row of the receiving-address list from an address bean. It shows the name, phone and
 * address, a default tag only for the default address, and a highlighted background for the
 * selected address. The edit link opens AddAddressActivity with the bean as the addressInfo extra.
 * All of this is done only for a non-null bean; with null the row keeps whatever it last showed,
 * including its edit listener.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.ui.activity.AddAddressActivity;

public class ReceivingAddressItem extends BaseItemBinder<ReceivingAddressBean.ReceivingAddressData> {

    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.tv_person_phone)
    TextView tv_person_phone;
    @BindView(R.id.tv_default)
    TextView tv_default;
    @BindView(R.id.tv_address_edit)
    TextView tv_address_edit;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_item_layout)
    RelativeLayout rl_item_layout;

    private Context context;


    public ReceivingAddressItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(ReceivingAddressBean.ReceivingAddressData item, int position, int itemViewType) {
        if (item != null) {
            tv_person_name.setText(item.name);
            tv_person_phone.setText(item.phone);
            // The tag is hidden with GONE rather than INVISIBLE, so it takes no space in rows that
            // are not the default.
            if (item.isDefault) {
                tv_default.setVisibility(View.VISIBLE);
            } else {
                tv_default.setVisibility(View.GONE);
            }
            tv_address.setText(item.address);
            // Both branches set a background, so a recycled row never keeps the previous row's
            // highlight.
            if (item.isCheck) {
                rl_item_layout.setBackgroundResource(R.drawable.bg_cfffaf5_radius0_cf1830b);
            } else {
                rl_item_layout.setBackgroundResource(R.color.white);
            }
            tv_address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddAddressActivity.class);
                    // The whole bean is passed as the extra, so the edit screen receives this
                    // address's current data.
                    intent.putExtra("addressInfo", item);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_list;
    }
}
