package nc.renaelcrepus.tna.clean;

/** The notification organizer's on/off switch under the name the home list uses. */
public final class NotificationOrganizerSettings {

    public static boolean isEnabled() {
        return BlockedAppsManager.isEnabled();
    }
}
