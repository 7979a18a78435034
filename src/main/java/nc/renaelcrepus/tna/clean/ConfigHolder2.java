/*
 * Holds a shared, mutable params map, null until assigned, and one decoded key.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class ConfigHolder2 {
    public static Map<String, ?> params = null;

    public static final String key = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
}
