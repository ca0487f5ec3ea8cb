/*
 * Shows a city's name in the city search list. The text is set only when the model is non-null and
 * its name is non-empty, so a row bound to an empty entry keeps the name it showed before.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CitySortModel;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.EmptyUtils;

public class SearchCityItem extends BaseItemBinder<CitySortModel> {

    @BindView(R.id.tv_city_name)
    TextView tv_city_name;

    @Override
    public void bindData(CitySortModel item, int position, int itemViewType) {
        if (item != null){
            if (EmptyUtils.isNotEmpty(item.getName())){
                tv_city_name.setText(item.getName());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_city_list;
    }

}
