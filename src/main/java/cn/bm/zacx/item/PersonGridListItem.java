/*
 * Shows one grid entry: the text from getTitle, and the icon whose drawable resource id getIcon
 * returns.
 */
package cn.bm.zacx.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.PersonItemBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class PersonGridListItem extends BaseItemBinder<PersonItemBean> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @Override
    public int getLayoutId() {
        return R.layout.item_person_grid_list_new;
    }

    /**
     * entity must be non-null, and getIcon's value is passed straight to setImageResource as a
     * drawable resource id.
     */
    @Override
    public void bindData(PersonItemBean entity, int position, int type) {
        tv_title.setText(entity.getTitle());
        iv_icon.setImageResource(entity.getIcon());
    }


}
