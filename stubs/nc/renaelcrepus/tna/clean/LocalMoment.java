// Stand-in for ThreeTenBP's LocalDateTime (not served) under the copied ZoneRules' name: a date and time without a zone.
package nc.renaelcrepus.tna.clean;

public final class LocalMoment {
    public final long epochDay;
    public final long nanoOfDay;

    public LocalMoment(long epochDay, long nanoOfDay) {
        this.epochDay = epochDay;
        this.nanoOfDay = nanoOfDay;
    }
}
