// Stand-in for ThreeTenBP's LocalDate (not served; java.time needs API 26) for the copied calendar pagers: an ISO date, with the day arithmetic they call.
package nc.renaelcrepus.tna.clean;

public final class LocalDate {
    private static final int DAYS_PER_CYCLE = 146097;
    private static final long DAYS_0000_TO_1970 = (DAYS_PER_CYCLE * 5L) - (30L * 365L + 7L);

    public final int year;
    /** 1 = January. */
    public final int month;
    public final int day;

    public LocalDate(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > lengthOfMonth(year, month)) {
            throw new IllegalArgumentException("Invalid date: " + year + "-" + month + "-" + day);
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static int lengthOfMonth(int year, int month) {
        switch (month) {
            case 2:
                return LeapYearChecker.INSTANCE.isLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    public long toEpochDay() {
        long y = year;
        long m = month;
        long total = 365 * y;
        if (y >= 0) {
            total += (y + 3) / 4 - (y + 99) / 100 + (y + 399) / 400;
        } else {
            total -= y / -4 - y / -100 + y / -400;
        }
        total += (367 * m - 362) / 12;
        total += day - 1;
        if (m > 2) {
            total--;
            if (!LeapYearChecker.INSTANCE.isLeapYear(year)) {
                total--;
            }
        }
        return total - DAYS_0000_TO_1970;
    }

    public static LocalDate ofEpochDay(long epochDay) {
        long zeroDay = epochDay + DAYS_0000_TO_1970 - 60;
        long adjust = 0;
        if (zeroDay < 0) {
            long adjustCycles = (zeroDay + 1) / DAYS_PER_CYCLE - 1;
            adjust = adjustCycles * 400;
            zeroDay += -adjustCycles * DAYS_PER_CYCLE;
        }
        long yearEst = (400 * zeroDay + 591) / DAYS_PER_CYCLE;
        long doyEst = zeroDay - (365 * yearEst + yearEst / 4 - yearEst / 100 + yearEst / 400);
        if (doyEst < 0) {
            yearEst--;
            doyEst = zeroDay - (365 * yearEst + yearEst / 4 - yearEst / 100 + yearEst / 400);
        }
        yearEst += adjust;
        int marchDoy0 = (int) doyEst;
        int marchMonth0 = (marchDoy0 * 5 + 2) / 153;
        int month = (marchMonth0 + 2) % 12 + 1;
        int dom = marchDoy0 - (marchMonth0 * 306 + 5) / 10 + 1;
        yearEst += marchMonth0 / 10;
        return new LocalDate((int) yearEst, month, dom);
    }

    public DayOfWeek getDayOfWeek() {
        return DayOfWeek.of((int) Math.floorMod(toEpochDay() + 3, 7L) + 1);
    }

    public LocalDate plusDays(long days) {
        return days == 0 ? this : ofEpochDay(toEpochDay() + days);
    }

    public LocalDate plusWeeks(long weeks) {
        return plusDays(weeks * 7);
    }

    public LocalDate plusMonths(long months) {
        long monthCount = year * 12L + (month - 1) + months;
        int newYear = (int) Math.floorDiv(monthCount, 12L);
        int newMonth = (int) Math.floorMod(monthCount, 12L) + 1;
        return new LocalDate(newYear, newMonth, Math.min(day, lengthOfMonth(newYear, newMonth)));
    }

    /** The same month on another day of it. */
    public LocalDate withDay(int dayOfMonth) {
        return new LocalDate(year, month, dayOfMonth);
    }

    /** The day of the same week (by the field's first day) with the given day-of-week value. */
    public LocalDate with(WeekFields.DayOfWeekField field, long value) {
        return plusDays(value - field.getFrom(this));
    }

    public long getProlepticMonth() {
        return year * 12L + month - 1;
    }

    /** Whole units from this date to the end date. */
    public long until(LocalDate end, ChronoUnit unit) {
        switch (unit) {
            case DAYS:
                return end.toEpochDay() - toEpochDay();
            case WEEKS:
                return (end.toEpochDay() - toEpochDay()) / 7;
            case MONTHS:
                return monthsUntil(end);
            default:
                return monthsUntil(end) / 12;
        }
    }

    private long monthsUntil(LocalDate end) {
        long packed1 = getProlepticMonth() * 32L + day;
        long packed2 = end.getProlepticMonth() * 32L + end.day;
        return (packed2 - packed1) / 32;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LocalDate)) {
            return false;
        }
        LocalDate that = (LocalDate) other;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year & 0xFFFFF800) ^ ((year << 11) + (month << 6) + day);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }
}
