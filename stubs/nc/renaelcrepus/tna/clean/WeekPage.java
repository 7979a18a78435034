// Stand-in for material-calendarview's WeekView (not served): one week of day cells.
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class WeekPage extends CalendarPage {
    public final CalendarDay firstViewDay;

    public WeekPage(MaterialCalendarView calendarView, CalendarDay firstViewDay, DayOfWeek firstDayOfWeek, int showOtherDates) {
        super(calendarView, firstViewDay, firstDayOfWeek, showOtherDates, 1, firstViewDay.date, firstViewDay.date.plusDays(6));
        this.firstViewDay = firstViewDay;
    }
}
