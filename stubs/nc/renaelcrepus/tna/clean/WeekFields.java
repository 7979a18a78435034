// Stand-in for ThreeTenBP's temporal.WeekFields (not served) for the copied calendar pagers: a week's first day, and its day-of-week field counted from that day (1 to 7).
package nc.renaelcrepus.tna.clean;

public final class WeekFields {
    public final DayOfWeek firstDayOfWeek;
    public final int minimalDaysInFirstWeek;
    public final DayOfWeekField dayOfWeek;

    private WeekFields(DayOfWeek firstDayOfWeek, int minimalDaysInFirstWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        this.minimalDaysInFirstWeek = minimalDaysInFirstWeek;
        this.dayOfWeek = new DayOfWeekField(this);
    }

    public static WeekFields of(DayOfWeek firstDayOfWeek, int minimalDaysInFirstWeek) {
        return new WeekFields(firstDayOfWeek, minimalDaysInFirstWeek);
    }

    /** The day of the week counted from the week's first day. */
    public static final class DayOfWeekField {
        public final WeekFields weekDef;

        DayOfWeekField(WeekFields weekDef) {
            this.weekDef = weekDef;
        }

        public int getFrom(LocalDate date) {
            return Math.floorMod(date.getDayOfWeek().getValue() - weekDef.firstDayOfWeek.getValue(), 7) + 1;
        }
    }
}
