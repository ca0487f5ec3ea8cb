/*
 * Fills one address search row from a SiteBean.SiteInfo by putting its name and address into the
 * two text views; getLayoutId names the row layout, and the icon view is never changed here.
 */
package cn.bm.zacx.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.SiteBean;
import cn.bm.zacx.recycler.BaseItemBinder;

/**
 * 搜索地址列表
 */

public class SiteSearchItem extends BaseItemBinder<SiteBean.SiteInfo> {
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_site_address)
    TextView tv_site_address;
    @BindView(R.id.iv_address_icon)
    ImageView iv_address_icon;

    @Override
    public void bind(SiteBean.SiteInfo item, int position, int itemCount) {
        // A null item leaves both texts unchanged.
        if (item != null) {
            tv_address_name.setText(item.name);
            tv_site_address.setText(item.address);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_address_list;
    }
}
