package nc.renaelcrepus.tna.clean;

import android.os.Bundle;

/**
 * One out-of-app alert card (AutoCleanManager shows it in ExternalAlertActivity). The pref keys hold
 * when this kind of alert was last shown and how often it was shown today (see AlertHelper).
 */
public abstract class AlertItem {
    private final String id;
    private final String alertType;
    private final String timeKey;
    private final String countKey;
    private final Bundle extras;

    public AlertItem(String id, String alertType, String timeKey, String countKey, Bundle extras) {
        this.id = id;
        this.alertType = alertType;
        this.timeKey = timeKey;
        this.countKey = countKey;
        this.extras = extras;
    }

    // Names the alert in logs and analytics events.
    public final String getId() {
        return id;
    }

    // Passed to MainActivity when the user jumps from the card.
    public final String getAlertType() {
        return alertType;
    }

    public final String getTimeKey() {
        return timeKey;
    }

    public final String getCountKey() {
        return countKey;
    }

    // Extra intent extras for MainActivity; may be null.
    public final Bundle getExtras() {
        return extras;
    }
}
