package nc.renaelcrepus.tna.clean;

/** A file listed by the download cleaner or the recycle bin: its type, path, title, time and size. */
public class FileEntry {
    public final int type;
    /** The same value as type, under the name the download cleaner reads. */
    public final int category;
    public final String path;
    public final String title;
    /** Last-modified time, ms. */
    public final long time;
    /** The same value as time, under the name the download cleaner reads. */
    public final long modifiedTime;
    public final long size;

    /** For subclasses that keep their own values and override the getters. */
    public FileEntry() {
        this(0, "", "", 0L, 0L);
    }

    public FileEntry(int type, String path, String title, long time, long size) {
        this.type = type;
        this.category = type;
        this.path = path;
        this.title = title;
        this.time = time;
        this.modifiedTime = time;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return time;
    }
}
