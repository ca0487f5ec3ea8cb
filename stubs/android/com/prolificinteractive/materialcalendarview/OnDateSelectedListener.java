package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for MaterialCalendarView 2.x's OnDateSelectedListener (not served by any registry here):
 * told the day a tap selected.
 */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
