/*
 * Pairs the Bitmap cache base with a bitmap pool built from BitmapPoolImpl.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

public final class BitmapCache extends BaseCache<Bitmap> {

    public final BitmapPool2 cache = new BitmapPoolImpl();

}
