package nc.renaelcrepus.tna.clean;

/** A running total: bytes found or freed, and when the work started. */
public class CleanResult {
    public long size;
    public long startTime;
}
