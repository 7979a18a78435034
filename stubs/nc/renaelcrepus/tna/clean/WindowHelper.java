// Stand-in for androidx.transition's ViewUtils.getWindowId (package-private there): the window key of a view.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public class WindowHelper {
    public static WindowKey getWindowKey(View view) {
        return new WindowToken(view);
    }
}
