// Stand-in for Glide's BitmapPoolAdapter (Glide is not served): a pool that keeps nothing; given bitmaps are recycled, new ones made.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

public final class BitmapPoolImpl implements BitmapPool2 {
    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
