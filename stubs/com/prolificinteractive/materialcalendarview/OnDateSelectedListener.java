// Stand-in for the material-calendarview library's OnDateSelectedListener (not served): hears a day picked in a MaterialCalendarView.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
