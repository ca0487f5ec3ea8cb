/*
 * Shows a company's name in a row that reuses the city search list layout and its tv_city_name
 * view. A null bean leaves the row unchanged.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CompanyBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class CompanyListItem extends BaseItemBinder<CompanyBean.CompanyData> {
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;

    @Override
    public int getLayoutResId() {
        return R.layout.item_search_city_list;
    }

    @Override
    public void bindData(CompanyBean.CompanyData bean, int position, int itemViewType) {
        if (bean != null) {
            tv_city_name.setText(bean.companyName);
        }
    }
}
