/*
 * Shows one label from a LabelBean and switches its text color and background between a selected
 * look and an unselected look. The constructor's Context supplies the color lookups.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.LabelBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class LabelItem extends BaseItemBinder<LabelBean> {

    @BindView(R.id.tv_label)
    TextView tv_label;

    private Context context;


    public  LabelItem(Context context){
        this.context=context;
    }


    @Override
    public void bindData(LabelBean bean, int holderPosition, int itemPosition) {
        tv_label.setText(bean.getLabelTitle());

        // Both branches set the color and the background, so a reused view always matches the
        // current bean's isSelect.
        if(bean.isSelect()){
            tv_label.setTextColor(context.getResources().getColor(R.color.CFEC240));
            tv_label.setBackgroundResource(R.drawable.bg_label_selected);
        } else {
            tv_label.setTextColor(context.getResources().getColor(R.color.C999999));
            tv_label.setBackgroundResource(R.drawable.bg_label_unselected);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_evaluate_label_list;
    }


}
