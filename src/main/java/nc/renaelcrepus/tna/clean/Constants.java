/*
 * Holds four string constants produced by XorDecoder at class load, a singleton INSTANCE and a
 * shared String-to-String HashMap named cache. The static block creates the instance and the map
 * once, when the class is first used.
 */
package nc.renaelcrepus.tna.clean;

import java.util.HashMap;

public final class Constants {
    public static final String CONST_1 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String CONST_2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String CONST_3 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String CONST_4 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static final Constants INSTANCE;

    public static final HashMap<String, String> cache;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        INSTANCE = new Constants();
        cache = new HashMap<String, String>();
    }

}
