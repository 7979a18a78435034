// Stand-in for androidx core-ktx's Drawable.toBitmap under a second name (core-ktx is not served): hands on to DrawableUtils.Converter.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GraphicsHelper {
    private GraphicsHelper() {
    }

    public static final class BitmapTransforms {
        private BitmapTransforms() {
        }

        public static Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int defaults) {
            return DrawableUtils.Converter.toBitmap(drawable, width, height, config, defaults);
        }
    }
}
