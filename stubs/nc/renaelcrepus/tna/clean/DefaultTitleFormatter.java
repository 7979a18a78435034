// Stand-in for material-calendarview's format.DateFormatTitleFormatter (not served): titles a month as its name and year.
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DefaultTitleFormatter implements TitleFormatter {
    @Override
    public CharSequence format(CalendarDay day) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(day.getYear(), day.getMonth() - 1, 1);
        return new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getTime());
    }
}
