package nc.renaelcrepus.tna.clean;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Handler;

/**
 * Despite its name, the watcher of this app's usage access (which the lock engine needs): once registered it
 * tells the listener, on the given handler, when the access is granted (true) or taken away again (false).
 */
public final class ScreenStateMonitor {

    public interface ScreenStateListener {
        void onScreenStateChanged(boolean granted);
    }

    public static final ScreenStateMonitor INSTANCE = new ScreenStateMonitor();

    // registered while the access is lacking
    private boolean granted;

    public synchronized void register(ScreenStateListener listener, Handler handler) {
        Context app = BaseApplication.appContext;
        app.getSystemService(AppOpsManager.class).startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getPackageName(),
                (op, pkg) -> {
                    boolean now = PermissionManager.INSTANCE.checkPermission(app, PermissionManager.ItemType.USAGE_ACCESS, null)
                            == PermissionManager.Category.GRANTED;
                    synchronized (this) {
                        if (now != granted) {
                            granted = now;
                            handler.post(() -> listener.onScreenStateChanged(now));
                        }
                    }
                });
    }
}
