package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;

/** PermissionManager under the promote page's name: resolve = the status check, display = open the system screen. */
public final class PromoteHelper extends PermissionManager {
    public static final PromoteHelper INSTANCE = new PromoteHelper();

    public static Category resolve(PermissionManager manager, Context context, ItemType type, Object extra, int mask) {
        return checkPermission$default(manager, context, type, extra, mask);
    }

    public void display(Activity activity, ItemType type, Callback callback) {
        request(activity, type, callback);
    }
}
