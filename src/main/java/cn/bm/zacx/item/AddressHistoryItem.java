/*
 * Displays one saved address as a history row, showing only the site name of the
 * AddressChooseBean.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class AddressHistoryItem extends BaseItemBinder<AddressChooseBean> {

    @BindView(R.id.tv_history_address)
    TextView tv_history_address;

    /**
     * obj is dereferenced without a check, so it must not be null.
     */
    @Override
    public void bindData(AddressChooseBean obj, int viewType, int position) {
        tv_history_address.setText(obj.getSiteName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_list;
    }

}
