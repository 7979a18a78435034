package nc.renaelcrepus.tna.clean;

import android.app.Application;

/** The analytics switchboard that AnalyticsProvider reads: enabled once the app starts it. */
public final class SdkInitializer {
    public static boolean initialized;
    public static boolean enabled;
    public static boolean logEnabled;

    private SdkInitializer() {
    }

    public static void initSdk(Application application) {
        enabled = true;
    }
}
