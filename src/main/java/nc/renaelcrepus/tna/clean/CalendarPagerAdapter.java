/*
 * Feeds MaterialCalendarView in week mode: each pager page is a WeekPage for one week between a
 * minimum and a maximum date. CalendarPageRange maps page positions to the first day of each week
 * and back, aligned to the calendar's first day of week.
 */
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarPagerAdapter extends BaseCalendarPagerAdapter {

    /**
     * A date is moved back to the start of its week by setting the day-of-week field of
     * WeekFields.of(firstDayOfWeek, 1) to 1.
     */
    public static class CalendarPageRange implements CalendarDayIndex {
        public final DayOfWeek firstDayOfWeek;
        public final CalendarDay firstDay;
        public final int pageCount;

        public CalendarPageRange(CalendarDay minDate, CalendarDay maxDate, DayOfWeek firstDayOfWeek2) {
            this.firstDayOfWeek = firstDayOfWeek2;
            CalendarDay rangeStart = CalendarDay.from(minDate.date.with(WeekFields.of(firstDayOfWeek2, 1).dayOfWeek, 1L));
            this.firstDay = rangeStart;
            // E.g. with weeks starting Monday, a Wednesday minDate gives a firstDay two days
            // earlier; a maxDate on a Tuesday two weeks later has its week start 14 days after
            // firstDay, so indexOf gives 2 and pageCount is 3.
            this.pageCount = indexOf(maxDate) + 1;
        }

        @Override
        public CalendarDay getItem(int position) {
            // Position 0 is firstDay, and each later position adds one week.
            return CalendarDay.from(this.firstDay.date.plusWeeks((long) position));
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public int indexOf(CalendarDay day) {
            LocalDate source = day.date.with(WeekFields.of(this.firstDayOfWeek, 1).dayOfWeek, 1L);
            ChronoUnit unit = ChronoUnit.WEEKS;
            LocalDate start = this.firstDay.date;
            if (unit != null) {
                // Both dates are week starts, so until counts exact whole weeks; a date before
                // firstDay gives a negative index.
                return (int) start.until(source, unit);
            }
            throw null;
        }
    }

    public CalendarPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    @Override
    public boolean isPageType(Object object) {
        return object instanceof WeekPage;
    }

    @Override
    public CalendarPage createPage(int index) {
        return new WeekPage(this.calendarView, this.rangeIndex.getItem(index), this.calendarView.getFirstDayOfWeek(), this.showWeekDays);
    }

    @Override
    public int indexOfPage(CalendarPage page) {
        CalendarDay date = ((WeekPage) page).firstViewDay;
        return this.rangeIndex.indexOf(date);
    }

    @Override
    public CalendarDayIndex createRangeAdapter(CalendarDay minDate, CalendarDay maxDate) {
        // Reads the calendar's first day of week at creation, so a later change needs a new range.
        return new CalendarPageRange(minDate, maxDate, this.calendarView.getFirstDayOfWeek());
    }
}
