/*
 * Reads and writes a view's alpha through the transition alpha methods. Once those methods throw
 * NoSuchMethodError, it falls back to the normal alpha property for good, and the show and hide
 * hooks do nothing.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaHelper extends ViewTransitionBase {
    // Cleared once the transition alpha methods turn out to be missing
    public static boolean transitionAlphaSupported = true;

    @Override
    public void onShow(View view) {}

    @Override
    public void onHide(View view) {}

    @SuppressLint("NewApi")
    @Override
    public float getAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // The flag is static, so after the first missing-method failure every instance
                // skips the attempt and uses plain alpha.
                transitionAlphaSupported = false;
            }
        }

        return view.getAlpha();
    }

    @SuppressLint("NewApi")
    @Override
    public void setAlpha(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Falls through to setAlpha so the requested value is still applied after the
                // failed attempt.
                transitionAlphaSupported = false;
            }
        }

        view.setAlpha(alpha);
    }
}
