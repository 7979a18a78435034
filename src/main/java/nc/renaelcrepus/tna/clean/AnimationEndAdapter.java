/*
 * Forwards an Animator's start and end events to an ExpandController as onAnimationStarted and
 * onAnimationFinished. Cancel and repeat events keep the adapter's empty defaults.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndAdapter extends AnimatorListenerAdapter {
    public final ExpandController listener;

    public AnimationEndAdapter(ExpandController controller) {
        super();
        this.listener = controller;
    }

    /**
     * A cancelled animation still reaches this method, because Animator reports end after cancel.
     */
    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        this.listener.onAnimationFinished();
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animation) {
        this.listener.onAnimationStarted();
    }
}
