/*
 * Keeps a HexagonRippleView's ripple looping. On each repeat of the ValueAnimator, it restarts the
 * animator while the view's rippleShouldRun flag is set. Otherwise it cancels the animator and
 * runs the view's onRippleFinished callback, if one is set. The other callbacks only check that
 * the animation argument is not null.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.oh.app.main.home.view.HexagonRippleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RippleRepeatListener implements Animator.AnimatorListener {
    public RippleRepeatListener(HexagonRippleView rippleView, ValueAnimator animator) {
        this.rippleView = rippleView;
        this.animator = animator;
    }

    public void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The flag is read at every repeat. Clearing it therefore stops the ripple at the next
        // cycle boundary, not in the middle of a cycle.
        if (this.rippleView.rippleShouldRun) {
            this.animator.start();
        } else {
            this.animator.cancel();
            // The finish callback is optional and is skipped when it is null.
            Function0<Unit> callback = this.rippleView.onRippleFinished;
            if (callback != null) {
                callback.invoke();
            }
        }

    }

    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final HexagonRippleView rippleView;
    public final ValueAnimator animator;
}
