/*
 * Process-wide static state shared through public fields and setters: an int level, an enabled
 * flag and a list of OHAVLAppInfo entries.
 */
package nc.renaelcrepus.tna.clean;

import com.example.libsecurity.OHAVLAppInfo;

import java.util.ArrayList;

public final class AppState {
    public static final void setLevel(int value) {
        level = value;
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    public static final int getLevel() {
        return level;
    }

    public static int level;
    public static boolean enabled;
    /**
     * A plain ArrayList, so threads that touch it at the same time must coordinate among
     * themselves.
     */
    public static ArrayList<OHAVLAppInfo> installedApps = new ArrayList<>();
    public static final AppState instance = null;
}
