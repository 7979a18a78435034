/*
 * Calendar pager adapter that shows one MonthPage per month. createRange builds a MonthRange from
 * the min and max days, and the range maps positions to months and back. MonthRange anchors on the
 * first day of the minimum month and counts whole months from there.
 */
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class MonthPagerAdapter extends CalendarPagerAdapter {

    public MonthPagerAdapter(MaterialCalendarView view) {
        super(view);
    }

    @Override
    public CalendarPage createView(int position) {
        final CalendarDay month = range.getItem(position);
        return new MonthPage(view, month, view.getFirstDayOfWeek(), showOtherDates);
    }

    @Override
    public int getPosition(CalendarPage object) {
        // The cast relies on only MonthPage objects reaching this method, which is what
        // isViewOfItem checks.
        return range.indexOf(((MonthPage) object).month);
    }

    @Override
    public boolean isViewOfItem(Object object) {
        return object instanceof MonthPage;
    }

    @Override
    public CalendarDayIndex createRange(CalendarDay min, CalendarDay max) {
        return new MonthRange(min, max);
    }

    public static class MonthRange implements CalendarDayIndex {

        public final CalendarDay start;
        public final int count;

        public MonthRange(CalendarDay min, CalendarDay max) {
            LocalDate minFields = min.date;
            // Snapping to day 1 puts every day of the minimum month at position 0.
            this.start = new CalendarDay(minFields.year, minFields.month, 1);
            // indexOf reads start, so start must be set first. January 15 to March 2 gives index 2
            // and therefore 3 pages.
            this.count = indexOf(max) + 1;
        }

        @Override public int getCount() {
            return count;
        }

        @Override public CalendarDay getItem(int position) {
            return CalendarDay.from(start.date.plusMonths(position));
        }

        @Override public int indexOf(CalendarDay day) {
            LocalDate startFields = start.date;
            LocalDate dayFields = day.date;
            MonthDiff diff = MonthDiff.between(startFields.withDay(1), dayFields.withDay(1));
            // Both dates are moved to day 1 so the day of the month never changes the index, and 1
            // year 2 months gives 14.
            return (int) (12L * diff.years + diff.months);
        }
    }
}
