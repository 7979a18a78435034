package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/** PermissionManager under the feature screens' name, with the runtime-permission calls they make beside it. */
public final class PermissionRequester extends PermissionManager {
    public static Category requestPermission$default(PermissionManager manager, Context context, ItemType type, Object extra, int mask) {
        return checkPermission(manager, context, type, extra, mask);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
