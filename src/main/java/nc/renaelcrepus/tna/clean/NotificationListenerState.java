package nc.renaelcrepus.tna.clean;

import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;

/** The organizer's notification-listener binding. */
public final class NotificationListenerState {
    /** Asks the system to bind NotificationOrganizerService again (it may have been dropped). */
    public static void rebindListener() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            NotificationListenerService.requestRebind(new ComponentName(BaseApplication.appContext, NotificationOrganizerService.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static boolean isListenerEnabled() {
        return ClickHandler2.hasPrimaryPermission(BaseApplication.appContext);
    }
}
