/*
 * Holds a preference file name and a mutable static map of shared values.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class PreferenceKeys {

    public final static String PREFERENCE_NAME = _XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static Map<String, ?> sharedValues;
}
