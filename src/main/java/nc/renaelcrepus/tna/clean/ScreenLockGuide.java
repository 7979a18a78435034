package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks for the "display over other apps" permission the lock screen needs: opens its settings page and,
 * once the permission is granted (checked every second for at most a minute), runs the given action once.
 */
public final class ScreenLockGuide {

    public static final ScreenLockGuide INSTANCE = new ScreenLockGuide();

    private static final long CHECK_INTERVAL_MS = 1000L;
    private static final long TIMEOUT_MS = 60000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCheck;

    private ScreenLockGuide() {
    }

    public void showGuide(Activity activity, Runnable onGranted) {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                if (PermissionHelper.hasOverlayPermission()) {
                    pendingCheck = null;
                    onGranted.run();
                } else if (System.currentTimeMillis() < deadline) {
                    handler.postDelayed(this, CHECK_INTERVAL_MS);
                } else {
                    pendingCheck = null;
                }
            }
        };
        PermissionManager.INSTANCE.request(activity, PermissionManager.ItemType.SYSTEM_ALERT_WINDOW, null);
        handler.postDelayed(pendingCheck, CHECK_INTERVAL_MS);
    }
}
