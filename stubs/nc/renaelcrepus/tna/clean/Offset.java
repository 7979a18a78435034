// Stand-in for ThreeTenBP's ZoneOffset (not served) under the copied ZoneRules' name: an offset from UTC in seconds.
package nc.renaelcrepus.tna.clean;

public final class Offset {
    public final int totalSeconds;

    public Offset(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Offset && ((Offset) other).totalSeconds == totalSeconds;
    }

    @Override
    public int hashCode() {
        return totalSeconds;
    }

    /** "Z", or +hh:mm with :ss when the seconds are not whole minutes. */
    @Override
    public String toString() {
        if (totalSeconds == 0) {
            return "Z";
        }
        int abs = Math.abs(totalSeconds);
        String id = String.format(java.util.Locale.ROOT, "%s%02d:%02d", totalSeconds < 0 ? "-" : "+", abs / 3600, abs / 60 % 60);
        return abs % 60 == 0 ? id : id + String.format(java.util.Locale.ROOT, ":%02d", abs % 60);
    }
}
