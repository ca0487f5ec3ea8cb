package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for MaterialCalendarView 2.x's OnMonthChangedListener (not served by any registry here):
 * told the first day of the month the calendar turned to.
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
