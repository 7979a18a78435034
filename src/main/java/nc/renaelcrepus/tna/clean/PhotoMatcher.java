package nc.renaelcrepus.tna.clean;

/** MediaFilter's similarity test for the photo manager's Photo. */
public final class PhotoMatcher {
    public static final PhotoMatcher INSTANCE = new PhotoMatcher();

    private PhotoMatcher() {
    }

    /** An unhashed photo matches nothing. */
    public boolean matches(Photo first, Photo second) {
        if (first == null || second == null || first == second || !first.isHashed() || !second.isHashed()) {
            return false;
        }
        return MediaFilter.hashesMatch(first.aHash, first.dHash, first.pHash, second.aHash, second.dHash, second.pHash);
    }
}
