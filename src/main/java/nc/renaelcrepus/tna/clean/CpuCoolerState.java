package nc.renaelcrepus.tna.clean;

/** The CPU cooler's state: when it last cooled, and whether a cooling is due. */
public final class CpuCoolerState {
    public static final String PREFS_NAME = "cpu_cooler";
    public static final String KEY_LAST_COOL_TIME = "last_cool_time";
    public static final String KEY_COOLING = "cooling";

    private static PrefsManager store() {
        return PrefsManager.factory.create(PREFS_NAME);
    }

    public static long getLastCooledTime() {
        return store().getLong(KEY_LAST_COOL_TIME, 0L);
    }

    public static void setCoolingActive(boolean active) {
        store().putBoolean(KEY_COOLING, active);
    }

    public static boolean shouldCool() {
        return store().getBoolean(KEY_COOLING, false);
    }
}
