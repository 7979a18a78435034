package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** PermissionManager under the app manager's name. */
public final class PermissionRouter extends PermissionManager {
    public static final PermissionRouter INSTANCE = new PermissionRouter();

    public void navigate(Activity activity, ItemType type, Callback callback) {
        request(activity, type, callback);
    }
}
