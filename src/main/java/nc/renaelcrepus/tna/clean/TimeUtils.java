package nc.renaelcrepus.tna.clean;

/** Time helpers: epoch seconds, a time some days back, and the CPU cooler's "cooled recently" window. */
public final class TimeUtils {
    public static int getCurrentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static long daysAgo(int days) {
        return System.currentTimeMillis() - days * 86_400_000L;
    }

    public static long getLastRefreshTime() {
        return CpuCoolerState.getLastCooledTime();
    }

    /** True while the last cooling is less than two minutes old: no cooling is needed then. */
    public static boolean isBlocked() {
        return System.currentTimeMillis() - getLastRefreshTime() < 120000;
    }
}
