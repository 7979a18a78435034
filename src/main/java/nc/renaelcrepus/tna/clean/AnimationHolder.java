/*
 * Holds exactly one of a view Animation or an Animator: each constructor sets the other field to
 * null, so callers test which field is non-null to decide how to run it.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationHolder {

    public final Animation animation;
    public final Animator animator;

    public AnimationHolder(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }

    public AnimationHolder(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }
}
