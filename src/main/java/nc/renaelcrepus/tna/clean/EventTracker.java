package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/**
 * The permission router under the name the accessibility and organizer guides use: despite the name, logEvent opens
 * the system settings page for the permission the guide waits for (see PermissionManager.request).
 */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final EventTracker instance = INSTANCE;

    public enum ItemType {
        /** Accessibility (AccAcquireActivity). */
        PERMISSION(PermissionManager.ItemType.ACCESSIBILITY),
        /** Notification-listener access, the organizer's first permission. */
        MONITOR_START(PermissionManager.ItemType.ACCESS_NOTIFICATIONS),
        /** Posting notifications, the organizer's second permission (ClickHandler2.hasSecondaryPermission). */
        MONITOR_RECHECK(PermissionManager.ItemType.POST_NOTIFICATION);

        final PermissionManager.ItemType permission;

        ItemType(PermissionManager.ItemType permission) {
            this.permission = permission;
        }
    }

    public void logEvent(Activity activity, ItemType type, PermissionManager.Callback callback) {
        PermissionManager.INSTANCE.request(activity, type.permission, callback);
    }

    /** Back from the settings page: permission states are read live, so there is nothing left to refresh. */
    public void resumeSession() {
        PermissionManager.INSTANCE.refresh();
    }
}
