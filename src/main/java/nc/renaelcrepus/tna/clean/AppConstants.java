/*
 * Holds shared constants: several decoded strings, a single instance, and the list of item types
 * the app supports. Static fields and the static block run in textual order on first use of the
 * class.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

public final class AppConstants {

    public static final String PLACEHOLDER_TEXT =
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    static {
        // Decoded values are not kept.
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    public static final String SECONDARY_TEXT =
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static final AppConstants INSTANCE = new AppConstants();

    /**
     * This is an ArrayList, so the five entries keep this order.
     */
    public static final ArrayList<ItemModel.ItemType> SUPPORTED_TYPES =
            ArrayUtils.asList(ItemModel.ItemType.BACKGROUND_START_ACTIVITY, ItemModel.ItemType.SYSTEM_ALERT_WINDOW,
                    ItemModel.ItemType.USAGE_ACCESS, ItemModel.ItemType.ACCESS_NOTIFICATIONS, ItemModel.ItemType.POST_NOTIFICATION);
}
