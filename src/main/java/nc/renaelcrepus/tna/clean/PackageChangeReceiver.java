package nc.renaelcrepus.tna.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

/** Keeps AppInfoCache current: caches an app when it is installed and drops it when it is removed. */
public final class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            ExecutorHolder.executor.execute(() -> {
                try {
                    ApplicationInfo info = AppInfoCache.packageManager.getApplicationInfo(packageName, 128);
                    AppInfoCache.cacheAppInfo(AppInfoCache.INSTANCE, info);
                } catch (Exception e) {
                    // already gone again
                }
            });
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            AppInfoCache.appInfos.remove(packageName);
            AppInfoCache.launchableAppInfos.remove(packageName);
            AppInfoCache.appLabels.remove(packageName);
            AppInfoCache.appIcons.remove(packageName);
        }
    }
}
