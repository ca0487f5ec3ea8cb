/*
 * Shows one end site in a list by writing its name into the bound text view and switching its text
 * colour and icon to the green variants. The two view fields are filled from the annotated ids.
 */
package cn.bm.zacx.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class endSiteItem extends BaseItemBinder<RouteBusBean.DataBean.SiteEndListBean> {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;

    @Override
    public void bind(RouteBusBean.DataBean.SiteEndListBean item, int position, int totalSize) {
        // A null item leaves the views unchanged.
        if (item != null) {

            tvItemName.setText(item.getName());
            // Opaque colour (alpha 0xff), used together with the green site icon set below.
            tvItemName.setTextColor(0xff7fc35d);
            ivIcon.setImageResource(R.drawable.ic_site_green);

        }
    }

    @Override
    public int getLayoutId() {
        // Shares the start-site layout, which must therefore contain both iv_icon and
        // tv_item_name.
        return R.layout.item_start_site;
    }
}
