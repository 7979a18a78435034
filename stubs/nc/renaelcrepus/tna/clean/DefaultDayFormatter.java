// Stand-in for material-calendarview's format.DateFormatDayFormatter (not served): labels a day with its day of the month.
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.NumberFormat;

public class DefaultDayFormatter implements DefaultProvider, DayLabelFormatter {
    @Override
    public String format(CalendarDay day) {
        return NumberFormat.getIntegerInstance().format(day.getDay());
    }
}
