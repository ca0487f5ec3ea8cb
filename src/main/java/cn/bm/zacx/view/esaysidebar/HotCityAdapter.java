/*
 * Shows each city of a list as one grid cell and writes the city's name into the tv_city view of
 * the row layout passed in. A cell the grid passes back is reused; otherwise a new one is
 * inflated.
 */
package cn.bm.zacx.view.esaysidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CityBean;

import java.util.List;

/**
 * Grid of hot city names. The row layout passed in must contain tv_city.
 */
public class HotCityAdapter extends ArrayAdapter<CityBean.cityInfo> {

    private int layoutId;

    public HotCityAdapter(Context context, int resource, List<CityBean.cityInfo> objects) {
        super(context, resource, objects);
        this.layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // With attachToRoot false, the parent only supplies layout parameters, and the grid
            // adds the view itself.
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        TextView cityView = (TextView) view.findViewById(R.id.tv_city);
        cityView.setText(getItem(position).name);
        return view;
    }
}
