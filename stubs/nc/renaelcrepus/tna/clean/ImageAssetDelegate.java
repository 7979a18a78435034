// Stand-in for Lottie's ImageAssetDelegate in the copies' form: supplies the bitmap of an image item.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

public interface ImageAssetDelegate {
    Bitmap fetchBitmap(ImageItem asset);
}
