// Stand-in for the fragment copies' Fragment (the served Fragment keeps its animation info and shared element callbacks package-private): its running animator and enter shared element callback.
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import androidx.core.app.SharedElementCallback;

public class AnimatedViewHost {
    public static class AnimationState {
        public Animator animator;
    }

    public AnimationState animationState;
    public SharedElementCallback enterTransitionCallback;

    public void setAnimationState(AnimationState animationState) {
        this.animationState = animationState;
    }
}
