/*
 * Hides the end icon of the owner's input layout once the observed animation ends, leaving it
 * shown while the animation runs.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconHideListener extends AnimatorListenerAdapter {
    public final EndIconOwner layout;

    public EndIconHideListener(EndIconOwner layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.inputLayout.setEndIconVisible(false);
    }
}
