package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Duplicate-photo groups found by the media scan (ThumbnailTask), and the selection made on them in DuplicatePhotosActivity. */
public final class ScanState2 {
    public static final ScanState2 instance = new ScanState2();

    /** One folder (header) per group of similar photos. */
    public static final List<MediaFolder> folders = Collections.synchronizedList(new ArrayList<>());
    /** Every photo that is in a group, in the order they were grouped. */
    public static final List<ScanResultItem> duplicates = Collections.synchronizedList(new ArrayList<>());
    /** Hashed photos similar to no other photo so far. */
    public static final List<ScanResultItem> orphans = Collections.synchronizedList(new ArrayList<>());
    /** Bytes of all grouped photos. */
    public static long duplicateSize;

    /** Photos ticked for deletion. */
    public static final List<ScanResultItem> selectedItems = Collections.synchronizedList(new ArrayList<>());
    public static Listener listener;

    private ScanState2() {
    }

    /** The rows of the duplicate list: each folder followed by its entries. */
    public static List<BaseItem<?>> getAllItems() {
        List<BaseItem<?>> rows = new ArrayList<>();
        synchronized (folders) {
            for (MediaFolder folder : folders) {
                rows.add(folder);
                rows.addAll(folder.entries);
            }
        }
        return rows;
    }

    /** Bytes of the ticked photos. */
    public static long getTotalSize() {
        long size = 0L;
        synchronized (selectedItems) {
            for (ScanResultItem item : selectedItems) {
                size += item.size;
            }
        }
        return size;
    }

    /** Removes from the orphans and returns those similar to item, or null if there are none. */
    public static List<ScanResultItem> findGroup(ScanResultItem item) {
        List<ScanResultItem> group = new ArrayList<>();
        synchronized (orphans) {
            Iterator<ScanResultItem> iterator = orphans.iterator();
            while (iterator.hasNext()) {
                ScanResultItem orphan = iterator.next();
                if (MediaFilter.instance.matches(item, orphan)) {
                    group.add(orphan);
                    iterator.remove();
                }
            }
        }
        return group.isEmpty() ? null : group;
    }

    /** Drops deleted photos from the groups and the selection; a group left with one photo is dissolved into the orphans. */
    public static void removeAll(Collection<ScanResultItem> items) {
        selectedItems.removeAll(items);
        synchronized (folders) {
            Iterator<MediaFolder> folderIterator = folders.iterator();
            while (folderIterator.hasNext()) {
                MediaFolder folder = folderIterator.next();
                synchronized (folder.entries) {
                    folder.entries.removeIf(entry -> items.contains(entry.item));
                    if (folder.entries.size() < 2) {
                        for (MediaEntry entry : folder.entries) {
                            duplicates.remove(entry.item);
                            duplicateSize -= entry.item.size;
                            selectedItems.remove(entry.item);
                            orphans.add(entry.item);
                        }
                        folderIterator.remove();
                    }
                }
            }
        }
        for (ScanResultItem item : items) {
            if (duplicates.remove(item)) {
                duplicateSize -= item.size;
            }
        }
    }

    public interface Listener {
        /** The ticked photos changed: their total bytes and count. */
        void onSelectionChanged(long totalSize, int count);

        /** A photo was tapped: its index in duplicates. */
        void onItemClick(int index);
    }
}
