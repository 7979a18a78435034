/*
 * Holds a singleton INSTANCE, a TAG string and a PrefsManager KEY, all built once in the static
 * initializer on first use of the class, with KEY created through PrefsManager.Companion.create.
 */
package nc.renaelcrepus.tna.clean;

public final class Constants5 {
    public static final String TAG;
    public static final Constants5 INSTANCE;
    public static final PrefsManager KEY;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        INSTANCE = new Constants5();
        KEY = PrefsManager.Companion.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
