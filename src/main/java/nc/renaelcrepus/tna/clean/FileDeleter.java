package nc.renaelcrepus.tna.clean;

import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Deletes a file, or a folder with everything in it. */
public final class FileDeleter {
    public static final FileDeleter INSTANCE = new FileDeleter();

    // True when nothing is left at the path.
    public final boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    public final boolean deleteFile(File file) {
        return delete(file);
    }

    /** Told when deleteFiles is done, on the thread that ran it. */
    public interface DeleteCallback {
        void onScanFinished();
    }

    /**
     * Moves the photos' and videos' files to the recycle bin, drops those moved from MediaCache and ScanState2,
     * tells MediaStore that they are gone and calls callback (may be null). Run off the main thread.
     */
    public static void deleteFiles(List<ScanResultItem> items, DeleteCallback callback) {
        List<String> paths = new ArrayList<>();
        for (ScanResultItem item : items) {
            paths.add(item.path);
        }
        RecycleBinStore.INSTANCE.addToRecycleBin(paths);
        List<ScanResultItem> removed = new ArrayList<>();
        for (ScanResultItem item : items) {
            if (!new File(item.path).exists()) {
                removed.add(item);
            }
        }
        MediaCache.INSTANCE.removeAll(removed);
        ScanState2.removeAll(removed);
        if (BaseApplication.appContext != null && !paths.isEmpty()) {
            MediaScannerConnection.scanFile(BaseApplication.appContext, paths.toArray(new String[0]), null, null);
        }
        if (callback != null) {
            callback.onScanFinished();
        }
    }
}
