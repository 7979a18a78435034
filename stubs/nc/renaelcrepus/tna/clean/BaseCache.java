// Stand-in for Glide's ImageDecoderResourceDecoder (Glide is not served), as the bitmap decoder copy BitmapCache extends it:
// decodes an ImageDecoder source into a bitmap no larger than the requested size, keeping its aspect ratio.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;

public class BaseCache<T> {
    // Bitmaps of decoded resources go back here when they are recycled.
    private final BitmapPool2 resultPool = new BitmapPoolImpl();

    @SuppressWarnings("unchecked")
    public Resource<T> decode(ImageDecoder.Source source, int width, int height, DecodeOptions options)
            throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, imageSource) -> {
            int sourceWidth = info.getSize().getWidth();
            int sourceHeight = info.getSize().getHeight();
            if (width > 0 && height > 0 && sourceWidth > 0 && sourceHeight > 0) {
                float scale = Math.min(width / (float) sourceWidth, height / (float) sourceHeight);
                if (scale < 1f) {
                    decoder.setTargetSize(Math.max(1, Math.round(sourceWidth * scale)),
                            Math.max(1, Math.round(sourceHeight * scale)));
                }
            }
            // software bitmaps, so callers can read and draw them anywhere
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        });
        return (Resource<T>) (Resource<?>) BitmapResourceFactory.obtain(bitmap, resultPool);
    }
}
