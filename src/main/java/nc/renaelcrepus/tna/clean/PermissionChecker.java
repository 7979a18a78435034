package nc.renaelcrepus.tna.clean;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour and runtime-permission lookups (androidx ContextCompat), and the notification-access check. */
public final class PermissionChecker {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int getColorFromRes(Context context, int id) {
        return getColor(context, id);
    }

    public static int getColorCompat(Context context, int id) {
        return getColor(context, id);
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return check(context, permission);
    }

    public static boolean hasNotificationAccess(Context context) {
        return ClickHandler2.hasPrimaryPermission(context);
    }
}
