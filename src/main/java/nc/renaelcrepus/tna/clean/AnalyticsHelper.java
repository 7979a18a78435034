package nc.renaelcrepus.tna.clean;

import com.oh.framework.analytics.AnalyticsProvider;

public final class AnalyticsHelper {

    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    private AnalyticsHelper() {
    }

    // Called once the user has agreed to the privacy terms: asks the provider to start analytics (INIT_ACTION).
    public final void trackEvent() {
        AnalyticsProvider.send(AnalyticsProvider.INIT_ACTION, null);
    }
}
