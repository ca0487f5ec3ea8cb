/*
 * Fills one row of an insurance list from an InsuranceBean.InsuranceInfo, showing its name, its
 * premium with a ¥ prefix, its description and its check state. InsuranceListItem_ViewBinding must
 * assign the row's views before bindData can use them.
 */
package cn.bm.zacx.item;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class InsuranceListItem extends BaseItemBinder<InsuranceBean.InsuranceInfo> {

    @BindView(R.id.tv_insurance_name)
    TextView tv_insurance_name;
    @BindView(R.id.tv_insurance_money)
    TextView tv_insurance_money;
    @BindView(R.id.tv_insurance_explain)
    TextView tv_insurance_explain;
    @BindView(R.id.cb_insurance)
    CheckBox cb_insurance;

    @Override
    public void bindData(InsuranceBean.InsuranceInfo bean, int holderPosition, int itemPosition) {

        tv_insurance_name.setText(bean.name);
        // The fullwidth ￥ sign is joined to premium by string concatenation, with no number
        // formatting.
        tv_insurance_money.setText("￥"+bean.premium);
        tv_insurance_explain.setText(bean.describe);
        // The checkbox is set from the bean on every bind, so a reused view shows this item's
        // state rather than the previous one's.
        cb_insurance.setChecked(bean.ischeck);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_insurance_list;
    }


}
