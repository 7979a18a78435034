package nc.renaelcrepus.tna.clean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** dp → px, drawable → bitmap and screen-size helpers over the cached metrics in BitmapUtil. */
public final class BitmapConverter {
    private BitmapConverter() {
    }

    public static float dpToPx(float dp) {
        if (BitmapUtil.density == -1.0f) {
            BitmapUtil.density = Resources.getSystem().getDisplayMetrics().density;
        }
        return dp * BitmapUtil.density;
    }

    public static float convert(float dp) {
        return dpToPx(dp);
    }

    public static Bitmap convert(Drawable drawable) {
        return BitmapUtil.toBitmap(drawable, Bitmap.Config.ARGB_8888);
    }

    // screen width in px
    public static int getScreenWidth() {
        if (BitmapUtil.screenWidth == -1) {
            BitmapUtil.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return BitmapUtil.screenWidth;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getDefaultDimension() {
        return getScreenWidth();
    }

    // smallest screen width in dp (720 and up = tablet)
    public static int getSmallestWidth() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp;
    }
}
