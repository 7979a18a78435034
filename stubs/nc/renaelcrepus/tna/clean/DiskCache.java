// Stand-in for Glide's DiskCache (Glide is not served): files kept under string keys.
package nc.renaelcrepus.tna.clean;

import java.io.File;
import java.io.IOException;

public interface DiskCache {
    // The file stored under key, or null.
    File get(String key);

    void put(String key, byte[] data) throws IOException;

    interface Factory {
        DiskCache build();
    }
}
