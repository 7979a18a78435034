/*
 * Declares a two-way mapping between CalendarDay values and integer positions, plus the number of
 * positions.
 */
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * 日历天数索引。
 */
public interface CalendarDayIndex {
    int getCount();

    int indexOf(CalendarDay day);

    CalendarDay getItem(int position);
}
