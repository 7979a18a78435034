package nc.renaelcrepus.tna.clean;

import java.util.List;

/** FileDeleter.deleteFiles under the name the photo list and the viewer call. */
public final class MediaDeleter {

    private MediaDeleter() {
    }

    /** FileDeleter.DeleteCallback under this caller's name. */
    public interface Callback extends FileDeleter.DeleteCallback {
    }

    /** Deletes the photos (callback may be null); run off the main thread. */
    public static void delete(List<ScanResultItem> items, Callback callback) {
        FileDeleter.deleteFiles(items, callback);
    }
}
