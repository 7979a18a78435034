package nc.renaelcrepus.tna.clean;

/** A media file found by the scan, as the lists sort and sum it. */
public abstract class ScannedFile {
    public abstract long getSize();

    /** Last modification, in seconds. */
    public abstract long getModifiedTime();

    public abstract String getPath();
}
