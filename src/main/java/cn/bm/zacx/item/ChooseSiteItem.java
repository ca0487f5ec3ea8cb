/*
 * Shows a site's name with a checkbox whose ticked state mirrors the bean's ischeck flag. bindData
 * sets the box from the bean on every bind, so a selection survives row recycling only if it is
 * stored in the bean.
 */
package cn.bm.zacx.item;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class ChooseSiteItem extends BaseItemBinder<CityCodeBean.CityCodeInfo> {

    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.cb_adult)
    CheckBox cb_adult;

    @Override
    public int getLayoutResId() {
        return R.layout.item_choose_site_list;
    }

    @Override
    public void bindData(CityCodeBean.CityCodeInfo bean, int position, int itemViewType) {
        // A null bean leaves the previous name and checkbox state in place.
        if (bean != null) {
            tv_site_name.setText(bean.getName());
            cb_adult.setChecked(bean.isIscheck());
        }
    }
}
