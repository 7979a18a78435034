// Stand-in for the Glide image library's entry point (Glide is not served): decodes downsampled bitmaps off the main thread and keeps them in a memory cache.
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    // A few decoder threads; daemons so they never keep the process alive.
    static final ExecutorService DECODERS = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-decode");
        thread.setDaemon(true);
        return thread;
    });

    static final Executor MAIN_THREAD = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    // Sized in KiB: an eighth of the heap.
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return Math.max(1, bitmap.getByteCount() / 1024);
                }
            };

    private static ImageLoader instance;

    // Where transformations take bitmaps from and give them back.
    public final BitmapPool2 bitmapPool = new BitmapPoolImpl();

    private ImageLoader() {
    }

    // The one loader of the process (Glide.get).
    public static synchronized ImageLoader get(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(context);
    }

    static String cacheKey(String path, int width, int height, boolean centerCrop) {
        File file = new File(String.valueOf(path));
        return path + '|' + file.lastModified() + '|' + file.length() + '|' + width + 'x' + height + (centerCrop ? "|crop" : "");
    }

    static Bitmap cached(String key) {
        Bitmap bitmap = CACHE.get(key);
        // A caller may have recycled a bitmap it got from us.
        if (bitmap != null && bitmap.isRecycled()) {
            CACHE.remove(key);
            return null;
        }
        return bitmap;
    }

    static void cache(String key, Bitmap bitmap) {
        CACHE.put(key, bitmap);
    }

    // Decodes an image (or a video's frame) sampled down to about width x height, centre-cropped to exactly that size when asked.
    static Bitmap decode(String path, int width, int height, boolean centerCrop) throws LoadException {
        if (path == null || path.isEmpty()) {
            throw new LoadException("No path to load", null);
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new LoadException("Not a readable file: " + path, null);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        Bitmap bitmap;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
            bitmap = BitmapFactory.decodeFile(path, options);
        } else {
            bitmap = videoFrame(path);
        }
        if (bitmap == null) {
            throw new LoadException("Cannot decode " + path, null);
        }
        return fit(bitmap, width, height, centerCrop);
    }

    private static Bitmap videoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    // Largest power of two that keeps both sides at least the requested size.
    private static int sampleSize(int sourceWidth, int sourceHeight, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        while (sourceWidth / (sample * 2) >= width && sourceHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap fit(Bitmap source, int width, int height, boolean centerCrop) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        if (width <= 0 || height <= 0 || (sourceWidth == width && sourceHeight == height)) {
            return source;
        }
        float scale = Math.max(width / (float) sourceWidth, height / (float) sourceHeight);
        Bitmap result;
        if (centerCrop) {
            int cropWidth = Math.min(sourceWidth, Math.round(width / scale));
            int cropHeight = Math.min(sourceHeight, Math.round(height / scale));
            int left = (sourceWidth - cropWidth) / 2;
            int top = (sourceHeight - cropHeight) / 2;
            Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
            result = Bitmap.createBitmap(width, height, config);
            new Canvas(result).drawBitmap(source, new Rect(left, top, left + cropWidth, top + cropHeight),
                    new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        } else if (scale < 1f) {
            // Shrink so the smaller side still covers the requested size; never enlarge.
            result = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(sourceWidth * scale)),
                    Math.max(1, Math.round(sourceHeight * scale)), true);
        } else {
            return source;
        }
        if (result != source) {
            source.recycle();
        }
        return result;
    }
}
