/*
 * Wraps ViewGroup.suppressLayout. On Android Q and later it is called directly. On older releases
 * it is tried until a NoSuchMethodError clears layoutSuppressSupported, after which every call
 * does nothing.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Build;
import android.view.ViewGroup;

/**
 * 负责包装 {@link ViewGroup#suppressLayout(boolean)}，
 * 自动判断平台版本与可用性。
 */
public class LayoutSuppressHelper {
    public static boolean layoutSuppressSupported = true;

    public static void setLayoutSuppressed(ViewGroup group, boolean suppressed) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppressed);
        } else if(layoutSuppressSupported) {
            try {
                group.suppressLayout(suppressed);
            } catch (NoSuchMethodError error) {
                layoutSuppressSupported = false;
            }
        }
    }

}
