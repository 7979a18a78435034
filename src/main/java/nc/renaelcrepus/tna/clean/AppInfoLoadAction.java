/*
 * Loads the icon and label of an installed package into a CheckableItem, then posts a call to
 * CheckableItem.registerSnapScroll with that item and the view holder captured at construction.
 * The PackageManager lookup runs on whichever thread calls invoke; only the follow-up goes through
 * the item's handler.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoLoadAction extends Lambda implements Function0<Unit> {

    @Override
    public Unit invoke() {
        CheckableItem item =owner;
        CheckableItem.CheckViewHolder viewHolder= callback;
        // When iconLoaded is already true, both the lookup and the post are skipped.
        if (!item.iconLoaded) {
            try {
                PackageManager pm = item.context.getPackageManager();
                // item.key is used as the package name; an unknown package throws
                // NameNotFoundException, which is printed and leaves drawable, title and the post
                // untouched.
                ApplicationInfo applicationInfo = pm.getApplicationInfo(item.key, PackageManager.GET_META_DATA);
                item.drawable = applicationInfo.loadIcon(pm);
                item.title = applicationInfo.loadLabel(pm).toString();
                item.handler.post(() -> CheckableItem.registerSnapScroll(item, viewHolder));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    public final CheckableItem owner;

    public final CheckableItem.CheckViewHolder callback;

    public AppInfoLoadAction(
            final CheckableItem owner,
            final CheckableItem.CheckViewHolder callback
    ) {
        super(0);
        this.owner = owner;
        this.callback = callback;
    }

}
