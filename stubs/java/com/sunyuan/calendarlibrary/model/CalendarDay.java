// Stand-in for com.sunyuan.calendarlibrary.model.CalendarDay: one day of the calendar (month 1-12).
package com.sunyuan.calendarlibrary.model;

import java.util.Calendar;
import java.util.Date;

public class CalendarDay implements Comparable<CalendarDay> {
    private final int year, month, day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }

    /** Midnight at the start of this day, local time. */
    public Date toDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    @Override
    public int compareTo(CalendarDay o) {
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }
}
