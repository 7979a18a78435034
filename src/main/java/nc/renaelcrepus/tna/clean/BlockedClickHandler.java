package nc.renaelcrepus.tna.clean;

/** Reacts on the main thread (at most every 10 s) to a notification the organizer has just blocked. */
public final class BlockedClickHandler {
    /** Flashes the organizer's bar: highlighted first, then shown again plain. */
    public static void handleClick(String packageName) {
        if (ClickHandler2.isNotificationBarEnabled()) {
            BlockNotificationBar.showNotifyBarWithCallbackAsync(BlockNotificationBar::showNotifyNoCoordinate);
        }
    }
}
