/*
 * Shows a contact's name and phone, read straight from RelativesBean fields, in a list row.
 */
package cn.bm.zacx.item;

import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RelativesBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class ContactsItem extends BaseItemBinder<RelativesBean> {
    @BindView(R.id.tv_contast_name)
    TextView tv_contast_name;
    @BindView(R.id.tv_contast_phone)
    TextView tv_contast_phone;
    @BindView(R.id.tv_contast_edit)
    TextView tv_contast_edit;

    @Override
    public int getLayoutResId() {
        return R.layout.item_contast_list;
    }

    @Override
    public void bindData(RelativesBean bean, int position, int itemViewType) {
        // A null bean leaves both texts as the previous bind set them.
        if (bean != null) {
            tv_contast_name.setText(bean.name);
            tv_contast_phone.setText(bean.phone);
        }

    }
}
