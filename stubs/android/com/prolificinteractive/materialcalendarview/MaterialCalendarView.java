/*
 * The grid is built from plain TextViews with no paging, so months turn only through the arrows or
 * calls, not by swiping as in the library's pager. Weeks always start on Sunday, where the library
 * follows the locale's first day of the week. The selection colour is fixed here rather than taken
 * from the theme's accent colour.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

/**
 * Stand-in for MaterialCalendarView 2.x (com.prolificinteractive:material-calendarview 2.x, which no
 * registry here serves; the served 1.4.3 has another API), written from this app's calls: a month
 * grid (weeks from Sunday) under a top bar with the month's name and arrows. A tap on a day selects it
 * and tells the date listener; turning the month (arrows, goToPrevious/goToNext, or selecting a day
 * of another month in code) tells the month listener. The selected day is marked with a filled
 * circle, today with bold text.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = 0xFFFEC240;

    private final LinearLayout topbar;
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate selected;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = row();
        TextView previous = cell(topbar, "‹");
        title = cell(topbar, "");
        TextView next = cell(topbar, "›");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });
        LinearLayout weekdays = row();
        for (String weekday : WEEKDAYS) {
            cell(weekdays, weekday).setTextColor(0xFF999999);
        }
        OnClickListener pick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalDate date = (LocalDate) v.getTag();
                if (date != null) {
                    selected = date;
                    show();
                    if (dateListener != null) {
                        dateListener.onDateSelected(MaterialCalendarView.this, CalendarDay.from(date), true);
                    }
                }
            }
        };
        for (int week = 0; week < 6; week++) {
            LinearLayout days = row();
            for (int day = 0; day < 7; day++) {
                TextView cell = cell(days, "");
                cell.setOnClickListener(pick);
                cells[week * 7 + day] = cell;
            }
        }
        show();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density)));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, row == topbar && text.isEmpty() ? 5f : 1f));
        return cell;
    }

    private void show() {
        title.setText(month.getYear() + "年" + month.getMonthValue() + "月");
        int offset = month.getDayOfWeek().getValue() % 7;
        LocalDate today = LocalDate.now();
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            LocalDate date = day >= 1 && day <= month.lengthOfMonth() ? month.withDayOfMonth(day) : null;
            boolean isSelected = date != null && date.equals(selected);
            TextView cell = cells[i];
            cell.setTag(date);
            cell.setText(date == null ? "" : String.valueOf(day));
            cell.setTextColor(isSelected ? 0xFFFFFFFF : 0xFF333333);
            cell.setTypeface(null, date != null && date.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            GradientDrawable mark = null;
            if (isSelected) {
                mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(ACCENT);
            }
            cell.setBackground(mark);
        }
    }

    private void showMonth(LocalDate firstDay) {
        boolean changed = !firstDay.equals(month);
        month = firstDay;
        show();
        if (changed && monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(month));
        }
    }

    /** Selects the day (null clears the selection) and turns to its month. */
    public void setSelectedDate(LocalDate date) {
        selected = date;
        if (date != null) {
            showMonth(date.withDayOfMonth(1));
        } else {
            show();
        }
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(month);
    }

    public void goToPrevious() {
        showMonth(month.minusMonths(1));
    }

    public void goToNext() {
        showMonth(month.plusMonths(1));
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthListener = listener;
    }
}
