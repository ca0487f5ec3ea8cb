/*
 * Backs a ListView-style widget with a list of CityCodeInfo, showing each city's name and a
 * checkbox reflecting its isIscheck flag. getView reuses convertView and caches the two looked-up
 * views in a holder stored as the view's tag. Lookups happen only when a row is first inflated.
 * setData swaps the list and notifies observers to redraw.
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

public class CitySiteAdapter extends BaseAdapter {
    private List<CityCodeBean.CityCodeInfo> cityList;
    private Context context;

    public CitySiteAdapter(List<CityCodeBean.CityCodeInfo> cityList, Context context) {
        this.cityList = cityList;
        this.context = context;
    }

    public void setData(List<CityCodeBean.CityCodeInfo> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Must be non-null; the list is read directly with no copy.
        return cityList.size();
    }
    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CitySiteViewHolder cityViewHolder;
        // A new row is inflated and its views are looked up once; recycled rows recover them from
        // the tag set here.
        if (convertView == null) {
            cityViewHolder = new CitySiteViewHolder();
            convertView = LayoutInflater.from(context).inflate( R.layout.item_choose_site_list, parent, false);
            cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_site_name);
            cityViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_adult);
            convertView.setTag(cityViewHolder);
        } else {
            cityViewHolder = (CitySiteViewHolder) convertView.getTag();
        }
        CityCodeBean.CityCodeInfo item = cityList.get(position);
        // A null entry skips the update, so a recycled row keeps whatever text and check state it
        // last showed.
        if (item!=null) {
            cityViewHolder.nameView.setText(item.getName());
            // The checkbox is driven only from the bean each time, so its state follows isIscheck
            // and not past taps on a reused view.
            cityViewHolder.checkBox.setChecked(item.isIscheck());
        }
        return convertView;
    }


    public class CitySiteViewHolder {
        TextView nameView;
        CheckBox checkBox;
    }
}
