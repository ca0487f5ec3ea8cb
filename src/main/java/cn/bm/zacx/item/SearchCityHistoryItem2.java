/*
 * Reuses the search-history row layout for a list that holds two kinds of line beans. bindData
 * checks each item's runtime type and, for either line type, shows its start and end city names
 * joined by a hyphen. Any other type, like null, leaves the text as it was.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class SearchCityHistoryItem2 extends BaseItemBinder<Object> {

    @BindView(R.id.tv_start_to_end)
    TextView tv_start_to_end;

    @Override
    public void bindData(Object item, int position, int itemViewType) {
        if (item != null) {
            // Each bean is cast to its own class to reach its start and end getters.
            if (item instanceof CityAndLineBean.DataBean.CityAndLinesBean.LinesBean) {
                CityAndLineBean.DataBean.CityAndLinesBean.LinesBean startToEndBean = (CityAndLineBean.DataBean.CityAndLinesBean.LinesBean) item;
                tv_start_to_end.setText(startToEndBean.getCityStartName() + "-" + startToEndBean.getCityEndName());
            } else if (item instanceof BusBean.DataBean.LinesBean) {
                BusBean.DataBean.LinesBean startToEndBean = (BusBean.DataBean.LinesBean) item;
                tv_start_to_end.setText(startToEndBean.getCityStartName() + "-" + startToEndBean.getCityEndName());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_city_history;
    }
}
