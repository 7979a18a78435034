// Stand-in for Glide's BitmapResource (Glide is not served): a bitmap as a Resource, given back to its pool when recycled.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

public final class BitmapResourceFactory implements Resource<Bitmap>, Initializable {
    private final Bitmap bitmap;
    private final BitmapPool2 bitmapPool;

    private BitmapResourceFactory(Bitmap bitmap, BitmapPool2 bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    // null for a null bitmap
    public static BitmapResourceFactory obtain(Bitmap bitmap, BitmapPool2 bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResourceFactory(bitmap, CollectionUtils.requireNonNull(bitmapPool, "BitmapPool must not be null"));
    }

    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        bitmapPool.put(bitmap);
    }

    @Override
    public void initialize() {
        bitmap.prepareToDraw();
    }
}
