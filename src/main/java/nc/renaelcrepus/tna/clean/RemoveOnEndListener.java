/*
 * One-shot end listener: when the animation ends it calls the host's onAnimationFinished, then
 * removes itself so later runs of that animator do not call it again.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RemoveOnEndListener extends AnimatorListenerAdapter {

    public final AnimatorHost owner;

    public RemoveOnEndListener(AnimatorHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        owner.onAnimationFinished();
        animation.removeListener(this);
    }

}
