/*
 * Recycle-bin entry pairing a RecycleBinItemInfo with a size, path and date added, exposed through
 * the FileEntry getters. The constructor can take each of those three values from the info instead
 * of its argument, and equals, hashCode and toString all use the same four fields.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

public final class RecycleBinEntry extends FileEntry {
    public final RecycleBinItemInfo item;
    public final String path;
    /**
     * size is the only mutable field, and because equals and hashCode both read it, changing it
     * changes both results.
     */
    public long size;
    public final long dateAdded;

    public RecycleBinEntry(RecycleBinItemInfo info, long size, String path, long dateAdded, int defaults) {
        String resolvedPath;

        // Bits 2, 4 and 8 of defaults take the value from info instead of the argument
        size = ((defaults & 2) != 0) ? info.size : size;
        resolvedPath = ((defaults & 4) != 0) ? info.fileName : path;
        dateAdded = ((defaults & 8) != 0) ? info.recycleTime : dateAdded;

        // info and the resolved path must be non-null; these checks run after the defaults have
        // been applied.
        Preconditions.checkNotNullParameter(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(resolvedPath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        this.item = info;
        this.size = size;
        this.path = resolvedPath;
        this.dateAdded = dateAdded;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if (!(other instanceof RecycleBinEntry)) {
            return false;
        }
        RecycleBinEntry entry = (RecycleBinEntry) other;
        RecycleBinItemInfo ownItem = item;
        RecycleBinItemInfo otherItem = entry.item;
        String ownPath = path;
        String otherPath = entry.path;

        if (!(Preconditions.areEqual(ownItem, otherItem))) {
            return false;
        }
        if (size != (entry.size)) {
            return false;
        }
        if (!(Preconditions.areEqual(ownPath, otherPath))) {
            return false;
        }
        return (dateAdded == entry.dateAdded) ? true : false;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getDateAdded() {
        return dateAdded;
    }

    @Override
    public int hashCode() {
        // Item hash times 31, plus the size hash, times 31 again; the path is then mixed in
        // through CommonUtils.hashMix and the dateAdded hash is added last.
        int itemHash = ((item.hashCode() * 31));
        int sizeHash = ((31 * (itemHash + Long.hashCode(size))));
        int pathHash = CommonUtils.hashMix(path, sizeHash, 31);

        return (pathHash + Long.hashCode(dateAdded));
    }

    @Override
    public String toString() {
        return (XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + item + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) +
                size + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + path + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + dateAdded + ")");
    }
}
