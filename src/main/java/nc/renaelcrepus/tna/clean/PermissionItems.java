package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

/** The special permissions the first run and the permission screen ask for: AppConstants.SUPPORTED_TYPES. */
public final class PermissionItems {
    public static final ArrayList<PermissionManager.ItemType> ITEMS = AppConstants.SUPPORTED_TYPES;
    public static final ArrayList<PermissionManager.ItemType> items = ITEMS;

    public static ArrayList<PermissionManager.ItemType> getItems() {
        return ITEMS;
    }
}
