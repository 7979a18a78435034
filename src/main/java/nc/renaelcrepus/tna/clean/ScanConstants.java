/*
 * Static string and helper constants, all set once in the static initializer when the class is
 * first used. Every string comes from XorDecoder.decodeXor. Ten of the decoded results are kept as
 * SETTING_ONE to SETTING_TEN, and the others are discarded. The block then creates PROVIDER
 * through PrefsManager.factory and builds SOURCE around an anonymous RandomPickerSource. Last, it
 * sets DEFAULT_NAME from SOURCE.getOrPickRandom(). Touching any field runs every decode and the
 * pick.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

public final class ScanConstants {

    public static final String SETTING_ONE;

    public static final String SETTING_TWO;

    public static final String SETTING_THREE;

    public static final String SETTING_FOUR;

    public static final String SETTING_FIVE;

    public static final String SETTING_SIX;

    public static final String SETTING_SEVEN;

    public static final String SETTING_EIGHT;

    public static final String SETTING_NINE;

    public static final String SETTING_TEN;

    /**
     * Created once from a decoded name through PrefsManager.factory.create and shared by every
     * user of this class.
     */
    public static final PrefsManager PROVIDER;

    /**
     * Wraps the anonymous source below, which supplies a decoded name and a list of six decoded
     * items.
     */
    public static final SavedRandomPicker SOURCE;

    /**
     * Fixed for as long as the class stays loaded; later changes behind SOURCE do not update it.
     */
    public static final String DEFAULT_NAME;

    static {
        // Decoded values whose results are not kept
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // The first decoded result kept; the decodes before it only run, and their results are not
        // stored.
        SETTING_ONE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_TWO = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_THREE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_FOUR = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_FIVE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_SIX = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_SEVEN = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_EIGHT = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        SETTING_NINE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Unlike the earlier settings, SETTING_TEN follows SETTING_NINE with no discarded decode
        // between them.
        SETTING_TEN = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        PROVIDER = PrefsManager.factory.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        SOURCE = new SavedRandomPicker(new RandomPickerSource() {
            @Override
            public String getName() {

                return XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }

            @Override
            public ArrayList<String> getItems() {
                // A new list is built on every call, so a caller that changes it leaves later
                // calls unaffected.
                ArrayList<String> list = new ArrayList();

                // The six items are added in a fixed order, and the list keeps that order.
                list.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                list.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                list.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                list.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                list.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                list.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                return list;
            }
        });

        // SOURCE must already be assigned here. As a blank final, reading it earlier in this block
        // would not compile.
        DEFAULT_NAME = SOURCE.getOrPickRandom();
    }
}
