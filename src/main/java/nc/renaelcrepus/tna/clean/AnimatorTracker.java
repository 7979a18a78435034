/*
 * Keeps two collections of running animators in step with an animator's lifecycle. On start the
 * animator is added to the owner's currentAnimators. On end it is removed from there and from
 * activeAnimators, which is supplied at construction and never added to here.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorTracker extends AnimatorListenerAdapter {

    public final ResultCallback3 activeAnimators;
    public final AnimatorHost owner;

    public AnimatorTracker(final AnimatorHost owner, final ResultCallback3 activeAnimators) {
        this.owner = owner;
        this.activeAnimators = activeAnimators;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        this.activeAnimators.remove(animation);
        this.owner.currentAnimators.remove(animation);
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        this.owner.currentAnimators.add(animation);
    }
}
