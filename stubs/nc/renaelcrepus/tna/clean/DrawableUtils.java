// Stand-in for androidx core-ktx's Drawable.toBitmap (core-ktx is not served), as the Glide future-target callers use it.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static final class Converter {
        private Converter() {
        }

        // Bits of defaults: 1 = intrinsic width, 2 = intrinsic height, 4 = no config given.
        // A BitmapDrawable already at that size and config gives its own bitmap back.
        public static Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int defaults) {
            if ((defaults & 1) != 0) {
                width = drawable.getIntrinsicWidth();
            }
            if ((defaults & 2) != 0) {
                height = drawable.getIntrinsicHeight();
            }
            if ((defaults & 4) != 0) {
                config = null;
            }
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap == null) {
                    throw new IllegalArgumentException("bitmap is null");
                }
                if (config == null || bitmap.getConfig() == config) {
                    if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
                        return bitmap;
                    }
                    return Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
            }
            Rect oldBounds = new Rect(drawable.getBounds());
            Bitmap bitmap = Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(oldBounds);
            return bitmap;
        }
    }
}
