package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** ContextColors under another name. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextColors.getColor(context, colorRes);
    }
}
