package nc.renaelcrepus.tna.clean;

/** Whether battery saving is due: the battery saver has not optimized in the recent window. */
public final class BatterySaverGate {

    /** How long an optimization counts as recent (the battery saver's own 2-minute window). */
    public static final long RECENT_MILLIS = 2 * 60 * 1000L;

    public static boolean isEnabled() {
        // LaunchStats' first time is the time of the last optimization (BatterySaverDetailActivity records it)
        long lastOptimized = LaunchStats.getFirstRecordTime();
        long elapsed = System.currentTimeMillis() - lastOptimized;
        return lastOptimized <= 0L || elapsed < 0L || elapsed >= RECENT_MILLIS;
    }
}
