// Stand-in for the material-calendarview library's CalendarDay (not served): a year/month/day value, months counted from 1.
package com.prolificinteractive.materialcalendarview;

import nc.renaelcrepus.tna.clean.LocalDate;

public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;
    /** The same day as a date, for the calendar's pagers. */
    public final LocalDate date;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = new LocalDate(year, month, day);
    }

    public static CalendarDay from(LocalDate date) {
        return new CalendarDay(date.year, date.month, date.day);
    }

    public int getYear() {
        return year;
    }

    /** 1 = January. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) other;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }
}
