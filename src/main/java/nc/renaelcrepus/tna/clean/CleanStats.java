package nc.renaelcrepus.tna.clean;

/** Pref file and keys of the special-clean sizes: junk found per mode, cleaned per mode, and cleaned in total. */
public final class CleanStats {
    public static final String PREFS_NAME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_QQ_JUNK = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_WECHAT_JUNK = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_SHORT_VIDEO_JUNK = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_QQ_CLEANED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_WECHAT_CLEANED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_SHORT_VIDEO_CLEANED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_TOTAL_CLEANED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    private CleanStats() {
    }
}
