/*
 * Sets a view's transition visibility, calling the platform method directly except on API 28.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityCompat extends SafeLayoutSetter {
    /**
     * Static and shared by all instances; once a NoSuchMethodError clears it, later calls outside
     * API 28 do nothing.
     */
    public static boolean transitionVisibilityAvailable = true;

    @Override
    @SuppressLint({"NewApi"})
    public void setTransitionVisibility(View view, int i) {
        // API 28 always goes through the superclass implementation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setTransitionVisibility(view, i);
        } else if (transitionVisibilityAvailable) {
            try {
                view.setTransitionVisibility(i);
            } catch (NoSuchMethodError unused) {
                transitionVisibilityAvailable = false;
            }
        }
    }
}
