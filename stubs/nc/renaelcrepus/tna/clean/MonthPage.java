// Stand-in for material-calendarview's MonthView (not served): the six weeks showing one month.
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class MonthPage extends CalendarPage {
    public final CalendarDay month;

    public MonthPage(MaterialCalendarView calendarView, CalendarDay month, DayOfWeek firstDayOfWeek, int showOtherDates) {
        super(calendarView, month, firstDayOfWeek, showOtherDates, 6, month.date.withDay(1),
                month.date.withDay(LocalDate.lengthOfMonth(month.getYear(), month.getMonth())));
        this.month = month;
    }
}
