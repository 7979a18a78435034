package nc.renaelcrepus.tna.clean;

/** Whether the done pages offer the battery saver card: not while a battery save ran within the last ten minutes. */
public final class FeatureFlags {
    private static final long RECENT_MS = 600000L;

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        long lastSaved = PrefsManager.factory.create(LaunchStats.storeName).getLong(LaunchStats.firstKey, 0L);
        return System.currentTimeMillis() - lastSaved >= RECENT_MS;
    }
}
