package nc.renaelcrepus.tna.clean;

/** Preferences of the space-clean screens: the last scanned size and the last clean time. */
public class SpaceCleanPrefs {
    public static final String PREFS_NAME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_SCANNED_SIZE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String lastCleanTimeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final PrefsManager store = PrefsManager.factory.create(PREFS_NAME);
}
