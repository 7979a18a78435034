/*
 * Disk cache factory that places its cache in a fixed subdirectory under the context's cache
 * directory provider.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;

public final class ImageDiskCache extends DiskCacheFactory {

    // 250 MB cache in the "image_manager_disk_cache" directory
    public ImageDiskCache(Context context) {
        super(new CacheDirectoryProvider(context, "image_manager_disk_cache"), 262144000L);
    }

}
