package nc.renaelcrepus.tna.clean;

import android.net.Uri;

import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

/** The URI notified when an app on the organizer's package list posts a notification. */
public final class ChangeUris {
    public static Uri getUri() {
        return BlockedNotificationProvider.uriFactory.getChangeUri(BaseApplication.appContext);
    }
}
