package nc.renaelcrepus.tna.clean;

/** Remembers when the Wi-Fi security check last ran (stored when its detail page opens). */
public final class UsageTracker {

    public static final UsageTracker INSTANCE = new UsageTracker();

    private static final String STORE_NAME = "wifi_security";
    private static final String KEY_LAST_CHECK_TIME = "last_check_time";

    private UsageTracker() {
    }

    public final void record(long time) {
        PrefStore.Companion.getStorage(STORE_NAME).putLong(KEY_LAST_CHECK_TIME, time);
    }
}
