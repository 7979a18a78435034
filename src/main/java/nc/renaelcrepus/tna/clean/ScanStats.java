/*
 * Mutable holder for two byte counters, scanned and total, with no checks.
 */
package nc.renaelcrepus.tna.clean;

public class ScanStats {
    public long scannedBytes;
    public long totalBytes;
}
