package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/** Drawable → bitmap helpers and cached display metrics (-1 = not read yet; callers fill them in). */
public final class BitmapUtil {
    public static int screenWidth = -1;
    public static float screenDensity = -1.0f;
    public static float density = -1.0f;

    private BitmapUtil() {
    }

    // Draws the drawable at its intrinsic size (a BitmapDrawable of that config gives its own bitmap).
    public static Bitmap toBitmap(Drawable drawable, Bitmap.Config config) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        if (drawable instanceof BitmapDrawable) {
            Bitmap own = ((BitmapDrawable) drawable).getBitmap();
            if (own != null && own.getConfig() == config
                    && own.getWidth() == width && own.getHeight() == height) {
                return own;
            }
        }
        Rect oldBounds = new Rect(drawable.getBounds());
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config) {
        return toBitmap(drawable, config);
    }

    // Renders a drawable resource (vector or bitmap) into an ARGB bitmap.
    public static Bitmap loadBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            throw new IllegalArgumentException("no drawable " + resId);
        }
        return toBitmap(drawable, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap getBitmap(Context context, int resId) {
        return loadBitmap(context, resId);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return loadBitmap(context, resId);
    }

    // overlay (with its alpha) painted over base
    public static int blendColors(int base, int overlay) {
        return ColorUtils.compositeColors(overlay, base);
    }
}
