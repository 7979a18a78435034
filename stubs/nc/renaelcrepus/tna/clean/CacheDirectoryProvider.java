// Stand-in for the cache directory getter of Glide's InternalCacheDiskCacheFactory (Glide is not served): a folder in the app's cache directory.
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import java.io.File;

public final class CacheDirectoryProvider {
    public final Context context;
    public final String directoryName;

    public CacheDirectoryProvider(Context context, String directoryName) {
        this.context = context;
        this.directoryName = directoryName;
    }

    public File getCacheDirectory() {
        File cacheDir = context.getCacheDir();
        return cacheDir == null ? null : new File(cacheDir, directoryName);
    }
}
