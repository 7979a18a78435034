package nc.renaelcrepus.tna.clean;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat under the name the app manager and space clean screens use. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
