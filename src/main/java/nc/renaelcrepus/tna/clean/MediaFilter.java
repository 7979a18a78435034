package nc.renaelcrepus.tna.clean;

/** Tells whether two scanned photos look alike, by the Hamming distances of their three hashes (BitmapFeatures). */
public final class MediaFilter {
    public static final MediaFilter instance = new MediaFilter();

    // Most differing bits (of 64) for each hash of two similar photos.
    private static final int AVERAGE_HASH_LIMIT = 10;
    private static final int DIFFERENCE_HASH_LIMIT = 10;
    private static final int PERCEPTUAL_HASH_LIMIT = 12;

    private MediaFilter() {
    }

    /** Items keep their aHash, dHash and pHash in startTime, endTime and durationMs; an unhashed item matches nothing. */
    public boolean matches(ScanResultItem first, ScanResultItem second) {
        if (first == null || second == null || first == second || first.hasMissingTime() || second.hasMissingTime()) {
            return false;
        }
        return hashesMatch(first.startTime, first.endTime, first.durationMs,
                second.startTime, second.endTime, second.durationMs);
    }

    /** Whether two photos with these average, difference and perceptual hashes look alike. */
    public static boolean hashesMatch(long aHash1, long dHash1, long pHash1, long aHash2, long dHash2, long pHash2) {
        return Long.bitCount(aHash1 ^ aHash2) <= AVERAGE_HASH_LIMIT
                && Long.bitCount(dHash1 ^ dHash2) <= DIFFERENCE_HASH_LIMIT
                && Long.bitCount(pHash1 ^ pHash2) <= PERCEPTUAL_HASH_LIMIT;
    }
}
