/*
 * Shows one service-list image. The bound Integer is passed straight to PictureLoader.loadDefault
 * with the application instance as context, and a null item loads nothing, leaving the image view
 * as it was.
 */
package cn.bm.zacx.item;

import android.widget.ImageView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.PictureLoader;

public class ServiceListItem extends BaseItemBinder<Integer> {

    @BindView(R.id.iv_ad)
    ImageView iv_ad;

    @Override
    public void bindData(Integer item, int position, int itemViewType) {
        if (item != null) {
            PictureLoader.loadDefault(BaseApplication.getInstance(), item, iv_ad);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_list;
    }
}
