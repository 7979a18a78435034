/*
 * When an animation ends, clears the animation state's current-animator reference, so the state no
 * longer points at a finished animator. The view reference is stored but not read here.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.applock.view.LockPatternView;

public class PatternAnimatorListener extends AnimatorListenerAdapter {
  public final LockPatternView.PatternAnimationState animationState;
  public final LockPatternView patternView;
  
  @Override
  public void onAnimationEnd(Animator animation) {
    // Android also calls onAnimationEnd after a cancel, so the reference is cleared in both cases.
    animationState.currentAnimator = null;
  }

  public PatternAnimatorListener(LockPatternView lockPatternView, LockPatternView.PatternAnimationState state) {
    super();
    this.patternView = lockPatternView;
    this.animationState = state;
  }


}
