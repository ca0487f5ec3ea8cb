/*
 * Shows one start site in a list by writing its name into the bound text view. Unlike the end-site
 * item, it changes neither the text colour nor the icon.
 */
package cn.bm.zacx.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class startSiteItem extends BaseItemBinder<RouteBusBean.DataBean.SiteStartListBean> {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;

    @Override
    public void bind(RouteBusBean.DataBean.SiteStartListBean item, int position, int totalSize) {
        // A null item leaves the views unchanged.
        if (item != null) {

            tvItemName.setText(item.getName());

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_start_site;
    }
}
