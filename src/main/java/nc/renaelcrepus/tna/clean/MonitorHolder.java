package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Waits for the usage-access grant while the user is in the system settings: message 10086 (obj = the
 * Runnable to run once granted) checks the permission and posts itself again every 2 s; message 10087
 * stops the polling.
 */
public final class MonitorHolder {

    public static final int MSG_CHECK_USAGE_ACCESS = 10086;
    public static final int MSG_STOP = 10087;
    private static final long CHECK_INTERVAL_MS = 2000L;

    public static final MonitorHolder INSTANCE = new MonitorHolder();

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_USAGE_ACCESS:
                    Runnable onGranted = (Runnable) msg.obj;
                    if (!PermissionHelper.lacksUsageStatsPermission()) {
                        removeMessages(MSG_STOP);
                        if (onGranted != null) {
                            onGranted.run();
                        }
                    } else {
                        Message next = Message.obtain();
                        next.what = MSG_CHECK_USAGE_ACCESS;
                        next.obj = onGranted;
                        sendMessageDelayed(next, CHECK_INTERVAL_MS);
                    }
                    break;
                case MSG_STOP:
                    removeMessages(MSG_CHECK_USAGE_ACCESS);
                    break;
                default:
                    break;
            }
        }
    };

    private MonitorHolder() {
    }

    /** Takes the user to the usage-access settings page. */
    public static void showUsageAccessGuide(Activity activity) {
        PermissionManager.INSTANCE.request(activity, PermissionManager.ItemType.USAGE_ACCESS, null);
    }
}
