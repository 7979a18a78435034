package nc.renaelcrepus.tna.clean;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * An alert offered when the user returns to the launcher. {@code key} counts, in AlertHelper.prefs,
 * how often the user followed this alert (AlertHelper.openFromAlert adds one, closing the card takes
 * one off); ConditionSorter offers the most followed first. {@code configKey} is its remote on/off switch.
 */
public abstract class Condition2 extends AlertItem implements DismissAlert {
    public final String key;
    public final String configKey;

    public Condition2(String id, String alertType, String timeKey, String countKey, String key,
            String configKey, Bundle extras) {
        super(id, alertType, timeKey, countKey, extras);
        this.key = key;
        this.configKey = configKey;
    }

    public final int getCount() {
        return AlertHelper.prefs.getInt(key, 0);
    }

    @Override
    public void dismiss() {
        if (!TextUtils.isEmpty(key)) {
            AlertHelper.prefs.putInt(key, getCount() - 1);
        }
    }
}
