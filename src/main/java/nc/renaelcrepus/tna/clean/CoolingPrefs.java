package nc.renaelcrepus.tna.clean;

/** CpuCoolerState under the CPU list's names, plus the "result pending" flag set when a cooling finishes. */
public final class CoolingPrefs {
    public static final String PREF_NAME = CpuCoolerState.PREFS_NAME;
    public static final String KEY_LAST_COOL_TIME = CpuCoolerState.KEY_LAST_COOL_TIME;
    public static final String KEY_RESULT_PENDING = "result_pending";

    public static void setCoolingFinished(boolean finished) {
        CpuCoolerState.setCoolingActive(finished);
    }

    public static void setResultPending(boolean pending) {
        PrefsManager.factory.create(PREF_NAME).putBoolean(KEY_RESULT_PENDING, pending);
    }
}
