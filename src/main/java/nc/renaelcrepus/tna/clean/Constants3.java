/*
 * Static initialization decodes strings, keeps one as NAME and uses another to obtain the PREFS
 * store from PrefStore.factory.
 */
package nc.renaelcrepus.tna.clean;

public final class Constants3 {
    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    public static final String NAME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final PrefStore PREFS = PrefStore.factory.getStore(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
}
