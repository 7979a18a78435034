// Stand-in for material-calendarview's CalendarPagerView (not served): rows of seven day cells from a first day, the first column on the week's first day.
package nc.renaelcrepus.tna.clean;

import android.widget.LinearLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarPage extends LinearLayout {
    public final MaterialCalendarView calendarView;
    public final DayOfWeek firstDayOfWeek;
    public final int showOtherDates;

    /** Shows the weeks rows from the week of firstDay; days outside [inFirst, inLast] are shown as out of the page's month. */
    public CalendarPage(MaterialCalendarView calendarView, CalendarDay firstDay, DayOfWeek firstDayOfWeek, int showOtherDates,
            int weeks, LocalDate inFirst, LocalDate inLast) {
        super(calendarView.getContext());
        this.calendarView = calendarView;
        this.firstDayOfWeek = firstDayOfWeek;
        this.showOtherDates = showOtherDates;
        setOrientation(VERTICAL);
        LocalDate day = firstDay.date.with(WeekFields.of(firstDayOfWeek, 1).dayOfWeek, 1L);
        for (int week = 0; week < weeks; week++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int weekDay = 0; weekDay < 7; weekDay++) {
                CalendarDayTextView cell = new CalendarDayTextView(getContext(), CalendarDay.from(day));
                cell.dateFlags = showOtherDates;
                cell.enabled = day.toEpochDay() >= inFirst.toEpochDay() && day.toEpochDay() <= inLast.toEpochDay();
                cell.updateVisibility();
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day = day.plusDays(1);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }
}
