/*
 * Class loading decodes one string into TAG and builds one shared PrefStore through its factory
 * from another decoded name.
 */
package nc.renaelcrepus.tna.clean;

public final class Constants4 {

    public static final PrefStore logger;
    public static final String TAG;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        logger = PrefStore.factory.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

}
