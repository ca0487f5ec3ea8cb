/*
 * Shows a list of city entries, each row a name with a checkbox that mirrors the entry's iScheck
 * flag. Rows come from item_choose_site_list. Their widgets are looked up once and cached in a
 * CityViewHolder stored as the view's tag.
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
import cn.bm.zacx.bean.CityCodeBean;

import java.util.List;

public class CityCodeAdapter extends BaseAdapter {

    private List<CityCodeBean.CityCodeInfo> cityCodes;
    private Context context;

    public CityCodeAdapter(List<CityCodeBean.CityCodeInfo> cityCodes, Context context) {
        this.cityCodes = cityCodes;
        this.context = context;
    }

    /**
     * Swaps the backing list by reference and asks the list to redraw. The list must not be null,
     * since getCount reads its size.
     */
    public void setCityCodes(List<CityCodeBean.CityCodeInfo> cityCodes) {
        this.cityCodes = cityCodes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityCodes.size();
    }

    @Override
    public Object getItem(int i) {
        return cityCodes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityViewHolder viewHolder;

        // A null convertView means no recycled row is available, so a new one is inflated;
        // otherwise the holder cached on the recycled row is reused.
        if (convertView == null) {
            viewHolder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_site_list, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_site_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_adult);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        final CityCodeBean.CityCodeInfo cityCodeInfo = cityCodes.get(position);
        // For a null entry the widgets are left as they were.
        if (cityCodeInfo != null) {
            viewHolder.nameView.setText(cityCodeInfo.getName());
            viewHolder.checkBox.setChecked(cityCodeInfo.isIscheck());
        }

        return convertView;
    }

    public class CityViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
    }
}
