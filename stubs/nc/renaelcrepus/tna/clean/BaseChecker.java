// Stand-in for ThreeTenBP's chrono.Chronology (not served), the base of the copied IsoChronology: the member the copy implements.
package nc.renaelcrepus.tna.clean;

public abstract class BaseChecker {
    public abstract boolean isLeapYear(long prolepticYear);
}
