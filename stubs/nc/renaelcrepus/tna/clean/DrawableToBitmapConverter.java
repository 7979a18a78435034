// Stand-in for Glide's DrawableToBitmapConverter (Glide is not served): a drawable's bitmap, or the drawable drawn into a pooled bitmap.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableToBitmapConverter {
    // The drawable still owns a bitmap it hands out: recycling the resource leaves it alone.
    private static final BitmapPool2 NO_RECYCLE = new BitmapPool2() {
        @Override
        public void put(Bitmap bitmap) {
        }

        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }
    };

    private DrawableToBitmapConverter() {
    }

    // null when the drawable can't be turned into a bitmap (animated, or no size known)
    public static Resource<Bitmap> convert(BitmapPool2 bitmapPool, Drawable drawable, int width, int height) {
        drawable = drawable.getCurrent();
        if (drawable instanceof BitmapDrawable) {
            return BitmapResourceFactory.obtain(((BitmapDrawable) drawable).getBitmap(), NO_RECYCLE);
        }
        if (drawable instanceof Animatable) {
            return null;
        }
        int targetWidth = width > 0 ? width : drawable.getIntrinsicWidth();
        int targetHeight = height > 0 ? height : drawable.getIntrinsicHeight();
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, targetWidth, targetHeight);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return BitmapResourceFactory.obtain(bitmap, bitmapPool);
    }
}
