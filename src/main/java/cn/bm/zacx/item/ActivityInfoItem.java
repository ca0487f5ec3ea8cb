/*
 * Shows one activity's first image in a picture row by loading image1 through PictureLoader, using
 * the context given at construction.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.PictureLoader;

public class ActivityInfoItem extends BaseItemBinder<ActivityBean.ActivityDetail> {

    @BindView(R.id.iv_activity_picture)
    ImageView iv_activity_picture;

    private Context context;

    public ActivityInfoItem(Context context) {
        this.context = context;
    }

    /**
     * bean is used without a null check, so a null bean throws here. The image is reloaded into
     * iv_activity_picture each time the row is bound.
     */
    @Override
    public void bindData(ActivityBean.ActivityDetail bean, int type, int position) {
        PictureLoader.loadDefault(context, bean.image1, iv_activity_picture);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_pic_list;
    }

}
