package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** ContextColors under another name. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextColors.getColor(context, colorRes);
    }
}
