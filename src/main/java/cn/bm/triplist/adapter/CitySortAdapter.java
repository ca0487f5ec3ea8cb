/*
 * Binds CitySortModel items held by the ArrayAdapter to rows built from the layout passed to the
 * constructor, writing each model's name into the tv_city text view.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CitySortModel;

import java.util.List;

public class CitySortAdapter extends ArrayAdapter<CitySortModel> {

    private int layoutId;

    public CitySortAdapter(Context context, int resource, List<CitySortModel> objects) {
        super(context, resource, objects);
        this.layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout view;
        if (convertView == null) {
            // The layout's root has to be a LinearLayout that contains tv_city, because the result
            // is cast and searched without any check. It is inflated without a parent.
            view = (LinearLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        } else {
            view = (LinearLayout) convertView;
        }
        TextView cityView = (TextView) view.findViewById(R.id.tv_city);
        CitySortModel model = getItem(position);
        cityView.setText(model.getName());
        return view;
    }
}
