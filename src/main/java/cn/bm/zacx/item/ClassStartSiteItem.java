/*
 * Fills a start-stop row with the stop's name from RouteBusBean.DataBean.SiteStartListBean. Of its
 * four bound views, bindData sets only the name text. The icon, checkbox and root keep whatever
 * the layout or an earlier bind gave them, and a null bean leaves the row untouched.
 */
package cn.bm.zacx.item;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class ClassStartSiteItem extends BaseItemBinder<RouteBusBean.DataBean.SiteStartListBean> {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.cb_box)
    CheckBox cbBox;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    public int getLayoutResId() {
        return R.layout.item_class_site;
    }

    @Override
    public void bindData(RouteBusBean.DataBean.SiteStartListBean bean, int position, int itemViewType) {
        if (bean != null) {
            tvItemName.setText(bean.getName());
        }
    }
}
