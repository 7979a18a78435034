/*
 * Declares accessors for a bitmap, a byte buffer and count, size, max size and width values, plus
 * clear, evict-all and trim operations, with no implementation here.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface BitmapPool {

    interface Callback {
    }

    void clear();

    void evictAll();

    int getCount();

    ByteBuffer getBuffer();

    Bitmap getBitmap();

    int getMaxSize();

    int getSize();

    int getWidth();

    void trimMemory();
}
