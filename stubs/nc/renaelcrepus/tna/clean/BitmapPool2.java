// Stand-in for Glide's BitmapPool (renamed copies' BitmapPool2; Glide is not served): where bitmaps are taken from and given back.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

public interface BitmapPool2 {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);
}
