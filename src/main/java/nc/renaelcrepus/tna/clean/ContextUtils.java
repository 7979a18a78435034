package nc.renaelcrepus.tna.clean;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour and permission look-ups, through androidx ContextCompat. */
public final class ContextUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
