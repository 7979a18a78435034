// Stand-in for ThreeTenBP's temporal.ChronoUnit (not served) for the copied calendar pagers: the date units LocalDate.until counts in.
package nc.renaelcrepus.tna.clean;

public enum ChronoUnit {
    DAYS, WEEKS, MONTHS, YEARS
}
