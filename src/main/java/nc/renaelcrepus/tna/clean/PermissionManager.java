package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.oh.app.R;
import com.oh.app.permission.PermissionGuideActivity;

/**
 * The special permissions the app asks for (overlay, usage access, notification access, notifications, accessibility):
 * their state, and a request that opens the matching system settings page (with PermissionGuideActivity on top)
 * and calls back once the user is back.
 * PermissionScanner, PermissionRequester, PermissionRouter, ScanTypes and ItemModel are the same manager under other names.
 */
public class PermissionManager {
    public static final PermissionManager INSTANCE = new PermissionManager();
    public static final PermissionManager instance = INSTANCE;

    public enum ItemType { BACKGROUND_START_ACTIVITY, SYSTEM_ALERT_WINDOW, USAGE_ACCESS, ACCESS_NOTIFICATIONS, POST_NOTIFICATION, ACCESSIBILITY }

    public enum Category { GRANTED, AUTO_GRANTED, DENIED }

    public interface Callback {
        void onResult(ItemType itemType);
    }

    public Category checkPermission(Context context, ItemType type, Object extra) {
        Context app = context.getApplicationContext();
        switch (type) {
            case SYSTEM_ALERT_WINDOW:
                return state(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(app));
            case USAGE_ACCESS:
                AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
                return state(appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName())
                        == AppOpsManager.MODE_ALLOWED);
            case ACCESS_NOTIFICATIONS:
                return state(NotificationManagerCompat.getEnabledListenerPackages(app).contains(app.getPackageName()));
            case POST_NOTIFICATION:
                return state(NotificationManagerCompat.from(app).areNotificationsEnabled());
            case ACCESSIBILITY:
                return state(CollectionUtils.hasAccessGranted());
            default:
                // Starting activities from the background needs no grant outside the ROMs that add this permission.
                return Category.AUTO_GRANTED;
        }
    }

    private static Category state(boolean granted) {
        return granted ? Category.GRANTED : Category.DENIED;
    }

    public static Category checkPermission(PermissionManager manager, Context context, ItemType type, Object extra, int mask) {
        return manager.checkPermission(context, type, (mask & 4) != 0 ? null : extra);
    }

    public static Category checkPermission$default(PermissionManager manager, Context context, ItemType type, Object extra, int mask) {
        return checkPermission(manager, context, type, extra, mask);
    }

    /** Opens the settings page for {@code type}; {@code callback} hears when the user comes back to the app. */
    public void request(Activity activity, ItemType type, Callback callback) {
        String pkg = activity.getPackageName();
        Intent intent;
        switch (type) {
            case SYSTEM_ALERT_WINDOW:
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + pkg));
                break;
            case USAGE_ACCESS:
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                break;
            case ACCESS_NOTIFICATIONS:
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                break;
            case POST_NOTIFICATION:
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                break;
            case ACCESSIBILITY:
                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                break;
            default:
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
                break;
        }
        if (callback != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(new ReturnWatcher(activity.getApplication(), type, callback));
        }
        try {
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
        showGuide(activity, type);
    }

    /** Puts the how-to overlay over the pages where the user has to find the app in a list. */
    private static void showGuide(Activity activity, ItemType type) {
        int title;
        int secondary;
        switch (type) {
            case SYSTEM_ALERT_WINDOW:
                title = R.string.permission_request_system_alert_window_desc;
                secondary = R.string.permission_request_system_alert_window_title;
                break;
            case USAGE_ACCESS:
                title = R.string.permission_request_usage_access_desc;
                secondary = R.string.permission_request_usage_access_title;
                break;
            case ACCESS_NOTIFICATIONS:
                title = R.string.permission_request_access_notifications_desc;
                secondary = R.string.permission_request_access_notifications_title;
                break;
            default:
                return;
        }
        GuideData.Item item = new GuideData.Item(activity.getString(title), activity.getString(secondary), "permission_guide.json", null);
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class).putExtra(PermissionGuideActivity.EXTRA_GUIDE_DATA, item));
    }

    public void requestPermission(Activity activity, ItemType type, Callback callback) {
        request(activity, type, callback);
    }

    /** States are read live from the system each time; nothing is cached. */
    public void refresh() {
    }

    public void reset() {
        refresh();
    }

    public void refreshStatus() {
        refresh();
    }

    /** Calls back once, when an activity of the app resumes after the settings page was opened. */
    private static final class ReturnWatcher implements Application.ActivityLifecycleCallbacks {
        private final Application app;
        private final ItemType type;
        private final Callback callback;
        private boolean left;

        ReturnWatcher(Application app, ItemType type, Callback callback) {
            this.app = app;
            this.type = type;
            this.callback = callback;
        }

        @Override public void onActivityPaused(Activity activity) { left = true; }
        @Override public void onActivityResumed(Activity activity) {
            if (!left || activity instanceof PermissionGuideActivity) return;
            app.unregisterActivityLifecycleCallbacks(this);
            callback.onResult(type);
        }
        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
