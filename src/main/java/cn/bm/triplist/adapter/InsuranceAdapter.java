/*
 * Lists insurance options, each row showing the option's name, premium, description and a checkbox
 * that reflects its ischeck flag. Rows come from item_insurance_list, with their widgets cached in
 * an InsuranceViewHolder kept as the view's tag. Every field is rewritten on each bind, so
 * recycled rows show the current option.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.InsuranceBean;

import java.util.List;

public class InsuranceAdapter extends BaseAdapter {

    private List<InsuranceBean.InsuranceInfo> insurances;
    private Context context;

    public InsuranceAdapter(Context context, List<InsuranceBean.InsuranceInfo> insurances) {
        this.context = context;
        this.insurances = insurances;
    }

    @Override
    public int getCount() {
        return insurances.size();
    }

    @Override
    public Object getItem(int i) {
        return insurances.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InsuranceViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. A recycled row brings its
        // holder back through getTag, which skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new InsuranceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance_list, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_insurance_name);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_insurance_money);
            viewHolder.explainView = (TextView) convertView.findViewById(R.id.tv_insurance_explain);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_insurance);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InsuranceViewHolder) convertView.getTag();
        }

        InsuranceBean.InsuranceInfo insuranceInfo = insurances.get(position);
        viewHolder.nameView.setText(insuranceInfo.name);
        // The premium is appended as text after a fullwidth currency sign, with no number
        // formatting applied.
        viewHolder.moneyView.setText("\uffe5" + insuranceInfo.premium);
        viewHolder.explainView.setText(insuranceInfo.describe);
        // The checkbox only mirrors ischeck. Nothing in this adapter writes a change back to the
        // bean.
        viewHolder.checkBox.setChecked(insuranceInfo.ischeck);

        return convertView;
    }

    public class InsuranceViewHolder {
        TextView nameView;
        TextView moneyView;
        TextView explainView;
        CheckBox checkBox;
    }
}
