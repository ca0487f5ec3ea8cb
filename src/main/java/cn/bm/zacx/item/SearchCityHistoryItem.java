/*
 * Displays one saved city search as its start and end names joined by a hyphen: a start of A and
 * an end of B show A-B. A null entry leaves the row's text unchanged.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.SearchCityHistory;
import cn.bm.zacx.recycler.BaseItemBinder;

public class SearchCityHistoryItem extends BaseItemBinder<SearchCityHistory> {

    @BindView(R.id.tv_start_to_end)
    TextView tv_start_to_end;

    @Override
    public void bindData(SearchCityHistory item, int position, int itemViewType) {
        if (item != null) {
            tv_start_to_end.setText(item.getStartName() + "-" + item.getEndName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_city_history;
    }
}
