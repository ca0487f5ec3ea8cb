/*
 * Shows one geo fence entry: the bean's name on a text view with a fixed background drawable.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.GeoFenceBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;

public class GeoFenceItem extends BaseItemBinder<GeoFenceBean.DataBean> {

    @BindView(R.id.tv_geo_fence)
    TextView tv_geo_fence;
    private HeaderFooterAdapter<GeoFenceBean.DataBean> listener;
    int selectedIndex = -1;

    public GeoFenceItem(HeaderFooterAdapter<GeoFenceBean.DataBean> listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(GeoFenceBean.DataBean dataBean, int position, int type) {
        // A null bean leaves the text and background from any earlier bind unchanged.
        if (dataBean != null) {
            tv_geo_fence.setText(dataBean.getName());
            // Every bound entry gets the same bg_smjs_disable background, whatever its data.
            tv_geo_fence.setBackgroundResource(R.drawable.bg_smjs_disable);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_geo_fence;
    }
}
