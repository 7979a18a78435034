package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.oh.app.modules.notificationorganizer.activity.OrganizerBlockedActivity;
import com.oh.app.modules.notificationorganizer.activity.OrganizerGuideActivity;

/** The notification organizer's entry and state checks. */
public final class ClickHandler2 {

    /** Notification-listener access is granted to this app. */
    public static boolean hasPrimaryPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** The app may post notifications (the organizer's bar). */
    public static boolean hasSecondaryPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isEnabled(Context context) {
        return hasPrimaryPermission(context);
    }

    /** The organizer's bar is shown when the organizer is on and can read notifications. */
    public static boolean isNotificationBarEnabled() {
        return BlockedAppsManager.isEnabled() && hasPrimaryPermission(BaseApplication.appContext);
    }

    /** The organizer's bar notification is currently posted. */
    public static boolean isShowing() {
        return BlockNotificationBar.notificationShown;
    }

    /** Opens the blocked-notification list when the organizer is set up, else its guide. */
    public static void handle(Activity activity) {
        boolean ready = hasPrimaryPermission(activity) && hasSecondaryPermission(activity) && BlockedAppsManager.isEnabled();
        Class<? extends Activity> target = ready ? OrganizerBlockedActivity.class : OrganizerGuideActivity.class;
        activity.startActivity(new Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
