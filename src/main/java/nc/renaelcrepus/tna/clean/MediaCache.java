package nc.renaelcrepus.tna.clean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The photos and videos found by the last media scan (ThumbnailTask), shared by the photo cleaner screens. */
public final class MediaCache {
    public static final MediaCache instance = new MediaCache();
    public static final MediaCache INSTANCE = instance;

    /** True while a scan runs. */
    public static final AtomicBoolean scanning = new AtomicBoolean(false);

    // Filled by the scan thread and read on the main thread, hence synchronized.
    public static final List<ScanResultItem> photos = Collections.synchronizedList(new ArrayList<>());
    public static final List<ScanResultItem> videos = Collections.synchronizedList(new ArrayList<>());
    /** Photos and videos of 10 MiB or more. */
    public static final List<ScanResultItem> tooLargePhotos = Collections.synchronizedList(new ArrayList<>());
    public static final List<ScanResultItem> screenshots = Collections.synchronizedList(new ArrayList<>());

    /** Bytes of all photos and videos. */
    public static long totalSize;
    public static long tooLargeSize;
    public static long screenshotSize;

    private MediaCache() {
    }

    /** A copy of the photos. */
    public ArrayList<ScanResultItem> getPhotos() {
        return new ArrayList<>(photos);
    }

    public ArrayList<ScanResultItem> getAllItems() {
        return getPhotos();
    }

    public ArrayList<ScanResultItem> getAllPhotos() {
        return getPhotos();
    }

    /** A copy of the screenshots. */
    public ArrayList<ScanResultItem> getScreenshots() {
        return new ArrayList<>(screenshots);
    }

    /** The photos by parent folder path, folders in the order they first appear. */
    public Map<String, List<ScanResultItem>> getAlbums() {
        LinkedHashMap<String, List<ScanResultItem>> albums = new LinkedHashMap<>();
        for (ScanResultItem photo : getPhotos()) {
            String folder = new File(photo.path).getParent();
            if (folder == null) {
                continue;
            }
            List<ScanResultItem> items = albums.get(folder);
            if (items == null) {
                items = new ArrayList<>();
                albums.put(folder, items);
            }
            items.add(photo);
        }
        return albums;
    }

    /** Drops deleted files from the lists and their sizes. */
    public void removeAll(Collection<ScanResultItem> items) {
        for (ScanResultItem item : items) {
            if (photos.remove(item) | videos.remove(item)) {
                totalSize -= item.size;
            }
            if (tooLargePhotos.remove(item)) {
                tooLargeSize -= item.size;
            }
            if (screenshots.remove(item)) {
                screenshotSize -= item.size;
            }
        }
    }

    /** Called by the scan (ThumbnailTask) on its own threads. */
    public interface Callback {
        /** The photo and video lists and sizes are filled. */
        void onDataChanged();

        /** Every photo is hashed and grouped into ScanState2. */
        void onScanSuccess();
    }
}
