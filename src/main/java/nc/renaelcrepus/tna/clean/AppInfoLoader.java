/*
 * Loads an installed package's icon and label into an IgnoreItem, then posts
 * IgnoreItem.notifyLoaded with the item and its callback to the item's handler. It runs as a
 * zero-argument Kotlin function, so the PackageManager work happens on whichever thread invokes
 * it.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoLoader extends Lambda implements Function0<Unit> {
    public final IgnoreItem owner;
    public final IgnoreItem.Callback listener;

    public AppInfoLoader(IgnoreItem item, IgnoreItem.Callback callback) {
        super(0);
        this.owner = item;
        this.listener = callback;
    }

    @Override
    public Unit invoke() {
        IgnoreItem item = owner;
        IgnoreItem.Callback callback = listener;
        try {
            PackageManager pm = item.context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(item.packageName, 128);
            item.icon = applicationInfo.loadIcon(pm);
            item.appLabel = applicationInfo.loadLabel(pm).toString();
            item.handler.post(() -> IgnoreItem.notifyLoaded(item, callback));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
