package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** MarqueeActivity's name for the colour lookup (PermissionChecker's, androidx ContextCompat). */
public final class ColorLoader {
    public static int getColor(Context context, int id) {
        return PermissionChecker.getColor(context, id);
    }
}
