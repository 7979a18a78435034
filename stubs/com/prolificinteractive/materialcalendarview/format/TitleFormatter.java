// Stand-in for the material-calendarview library's format.TitleFormatter (not served): makes the title of the month a MaterialCalendarView shows.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface TitleFormatter {
    /** month: the first day of the shown month. */
    CharSequence format(CalendarDay month);
}
