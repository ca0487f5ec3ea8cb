/*
 * Renders one address search result: the site name goes into tv_address_name and the address text
 * into tv_site_address.
 */
package cn.bm.zacx.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class AddressSearchItem extends BaseItemBinder<AddressChooseBean> {

    @BindView(R.id.iv_address_icon)
    ImageView iv_address_icon;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_site_address)
    TextView tv_site_address;

    @Override
    public void bindData(AddressChooseBean obj, int viewType, int position) {
        // A null result skips both setText calls. The icon view is bound but is not changed here.
        if (obj != null) {
            tv_address_name.setText(obj.getSiteName());
            tv_site_address.setText(obj.getAddressName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_address_list;
    }

}
