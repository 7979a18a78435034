/*
 * Finishes a child's view transition when its animator ends: the parent releases the child it held
 * for the animation, the final state is applied if requested, and the completion callback runs
 * last.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ends the view transition of a child when its animation finishes.
 */
public class ViewTransitionListener extends AnimatorListenerAdapter {
  public final ViewGroup parent;
  public final View child;
  /**
   * When true, the end callback applies transitionCallback's final state to the child.
   */
  public final boolean removeOnEnd;
  public final Scheduler2.WorkItem transitionCallback;
  public final AnimationCollector.Completion completion;

  public ViewTransitionListener(AnimationCollector collector, ViewGroup parent, View child, boolean removeOnEnd,
      Scheduler2.WorkItem transitionCallback, AnimationCollector.Completion completion) {
    this.parent = parent;
    this.child = child;
    this.removeOnEnd = removeOnEnd;
    this.transitionCallback = transitionCallback;
    this.completion = completion;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    parent.endViewTransition(child);
    if (removeOnEnd) {
      transitionCallback.finalState.applyState(child);
    }
    // Runs after the transition has ended and any final state is applied, so the completion sees
    // the child settled.
    completion.onComplete();
  }
}
