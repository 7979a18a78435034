package nc.renaelcrepus.tna.clean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reads an APK file row's package name, app label, version and icon from the archive (on
 * BackgroundRunner), then shows them on the row.
 */
public final class AppInfoLoadTask extends Lambda implements Function0<Unit> {
    public final AppInfoItem item;
    public final AppInfoItem.AppInfoViewHolder holder;

    public AppInfoLoadTask(AppInfoItem item, AppInfoItem.AppInfoViewHolder holder) {
        super(0);
        this.item = item;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        try {
            PackageManager pm = item.context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(item.path, 0);
            if (info != null && info.applicationInfo != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                // Without these the label and icon can't be read from an uninstalled archive.
                appInfo.sourceDir = item.path;
                appInfo.publicSourceDir = item.path;
                item.label = info.packageName;
                item.title = String.valueOf(appInfo.loadLabel(pm));
                item.subtitle = info.versionName;
                item.icon = appInfo.loadIcon(pm);
                item.handler.post(() -> AppInfoItem.refreshViews(item, holder));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
