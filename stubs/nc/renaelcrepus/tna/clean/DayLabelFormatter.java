// Stand-in for material-calendarview's format.DayFormatter (not served) as the copied day cell calls it: the label of a day.
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayLabelFormatter {
    String format(CalendarDay day);
}
