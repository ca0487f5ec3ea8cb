/*
 * Shows a city's name in a single-TextView row.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CityBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class ChooseCityItem extends BaseItemBinder<CityBean.cityInfo> {
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;

    @Override
    public int getLayoutResId() {
        return R.layout.item_choose_city;
    }

    @Override
    public void bindData(CityBean.cityInfo bean, int position, int itemViewType) {
        // The bean must be non-null: bean.name is read with no check.
        tv_city_name.setText(bean.name);
    }
}
