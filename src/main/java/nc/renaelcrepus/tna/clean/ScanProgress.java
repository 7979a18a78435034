package nc.renaelcrepus.tna.clean;

/** A mutable running total (kotlin Ref.LongRef); each caller keeps its count under its own name. */
public final class ScanProgress {
    public long value;
    public long bytesRead;
    public long oldCacheSize;
}
