// Stand-in for ThreeTenBP's Period (not served) for the copied month pager: the years, months and days between two dates.
package nc.renaelcrepus.tna.clean;

public final class MonthDiff {
    public final int years;
    public final int months;
    public final int days;

    public MonthDiff(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    public static MonthDiff between(LocalDate start, LocalDate end) {
        long totalMonths = end.getProlepticMonth() - start.getProlepticMonth();
        int days = end.day - start.day;
        if (totalMonths > 0 && days < 0) {
            totalMonths--;
            days = (int) (end.toEpochDay() - start.plusMonths(totalMonths).toEpochDay());
        } else if (totalMonths < 0 && days > 0) {
            totalMonths++;
            days -= LocalDate.lengthOfMonth(end.year, end.month);
        }
        return new MonthDiff((int) (totalMonths / 12), (int) (totalMonths % 12), days);
    }
}
