/*
 * Adapts an Animator to the listener callback, so that finish() jumps the animation straight to
 * its end.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

public class AnimatorEndCallback implements CancelSignal.AnimatorListener {
  public final Animator animator;

  public AnimatorEndCallback(AnimationCollector collector, Animator animator) {
    this.animator = animator;
  }

  @Override
  public void finish() {
    this.animator.end();
  }
}
