package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * Stand-in for MaterialCalendarView 2.x's CalendarDay (com.prolificinteractive:material-calendarview
 * 2.x, which no registry here serves; the served 1.4.3 has another API): one day, over threetenbp's
 * LocalDate, with months counted from 1.
 */
public final class CalendarDay {

    /**
     * MaterialCalendarView's CalendarDay compares by its date in equals and hashCode; this stub
     * keeps Object's identity equality, so two CalendarDay objects for the same day are unequal
     * and a lookup by day in a set or map misses.
     */
    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay from(LocalDate date) {
        return date == null ? null : new CalendarDay(date);
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }
}
