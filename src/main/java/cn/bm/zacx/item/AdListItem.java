/*
 * Shows an ad image row: when the bound detail is present, its image1 is loaded into iv_ad with
 * the application instance as context.
 */
package cn.bm.zacx.item;

import android.widget.ImageView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.PictureLoader;

public class AdListItem extends BaseItemBinder<ActivityBean.ActivityDetail> {

    @BindView(R.id.iv_ad)
    ImageView iv_ad;

    @Override
    public void bindData(ActivityBean.ActivityDetail obj, int viewType, int position) {
        // A null detail skips loading and leaves the ImageView untouched.
        if (obj != null) {
            PictureLoader.loadDefault(BaseApplication.getInstance(), obj.image1, iv_ad);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ad_list;
    }


}
