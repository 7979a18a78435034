package nc.renaelcrepus.tna.clean;

import android.content.res.Resources;

/** Screen size and dp conversion. */
public final class DisplayUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
