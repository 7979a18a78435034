package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** PermissionManager under the first-run screen's name. */
public final class PermissionScanner extends PermissionManager {
    public static PermissionManager.Category checkStatus$default(PermissionManager manager, Context context, ItemType type, Object extra, int mask) {
        return checkPermission(manager, context, type, extra, mask);
    }
}
