package nc.renaelcrepus.tna.clean;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** The app's notifications (androidx NotificationManagerCompat): dismiss one, and whether they are allowed. */
public final class NotificationHelper {
    public final NotificationManagerCompat manager;

    public NotificationHelper(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }

    public boolean isNotificationEnabled() {
        return manager.areNotificationsEnabled();
    }
}
