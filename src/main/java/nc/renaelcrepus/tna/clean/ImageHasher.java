package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

/** BitmapFeatures under the photo manager's name. */
public final class ImageHasher {
    public static final ImageHasher INSTANCE = new ImageHasher();

    private ImageHasher() {
    }

    /** kind 0 aHash, 1 dHash, 2 pHash. */
    public long computeHash(Bitmap bitmap, int kind) {
        return BitmapFeatures.Companion.compute(bitmap, kind);
    }
}
