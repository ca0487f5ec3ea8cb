/*
 * Adapter for a letter-indexed city ListView. It builds each row in code: a section-letter
 * TextView above the city-name TextView. A row shows its letter only when it is the first position
 * whose sort letter starts with the same character. It finds that position with
 * getPositionForSection, which the list's side bar can also use to jump to a section. The list
 * must already be ordered by sort letter, or the same letter will head several rows.
 */
package cn.bm.zacx.view.esaysidebar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CitySortModel;

import java.util.List;

/**
 * City list grouped by sort letter. The first city of each letter carries the letter as a
 * section title above its name.
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes made to the caller's list show after the next
     * notifyDataSetChanged.
     */
    private List<CitySortModel> cities;

    public CityListAdapter(Context context, List<CitySortModel> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Shows the given list from now on; it is kept by reference, not copied.
     */
    public void updateList(List<CitySortModel> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getPositionForSection's loop rely on that count.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public CitySortModel getItem(int position) {
        // Unlike getCount, this does not handle a null list or an index out of range.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position of the first city whose sort letter starts with section, or -1 if none does.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so the first match wins and getView pays one scan per bound
        // row.
        for (int i = 0; i < getCount(); i++) {
            String letters = cities.get(i).getSortLetters();
            // Compares only the first character, as an int, so the letter 'B' matches section 66.
            // Null or empty sort letters never match.
            if (letters != null && letters.length() > 0 && letters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CitySortModel city = getItem(position);
        String letters = city.getSortLetters();
        // The title shows only where the letter changes, i.e. at the start of each section.
        if (position == getPositionForSection(letters != null && letters.length() > 0 ? letters.charAt(0) : -1)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(letters);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        holder.nameView.setText(city.getName());
        return convertView;
    }

    private class ViewHolder {
        LinearLayout root;
        TextView letterView;
        TextView nameView;

        ViewHolder(Context context) {
            // 15 dp in pixels for this display: rows use it all round, and letter headers use a
            // third of it vertically.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            letterView = new TextView(context);
            letterView.setPadding(padding, padding / 3, padding, padding / 3);
            letterView.setBackgroundColor(ContextCompat.getColor(context, R.color.CF7F7F7));
            letterView.setTextColor(ContextCompat.getColor(context, R.color.C999999));
            nameView = new TextView(context);
            nameView.setPadding(padding, padding, padding, padding);
            nameView.setTextColor(ContextCompat.getColor(context, R.color.C333333));
            root.addView(letterView);
            root.addView(nameView);
        }
    }
}
