// Stand-in for ThreeTenBP's Instant (not served) under the copied ZoneRules' name: seconds and nanoseconds from the epoch.
package nc.renaelcrepus.tna.clean;

public final class Moment {
    public static final Moment EPOCH = new Moment(0L, 0);

    public final long seconds;
    public final int nanos;

    public Moment(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Moment)) {
            return false;
        }
        Moment that = (Moment) other;
        return seconds == that.seconds && nanos == that.nanos;
    }

    @Override
    public int hashCode() {
        return ((int) (seconds ^ (seconds >>> 32))) + 51 * nanos;
    }
}
