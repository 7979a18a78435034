/*
 * Keeps a ripple animation looping or stops it. On each repeat, it checks the RippleView's
 * isRippleRunning flag. If the flag is set, it restarts the animator; if not, it cancels the
 * animator and invokes the view's endCallback when one is set. The start, end and cancel callbacks
 * only check their argument.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function0;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.oh.app.main.home.bee.view.RippleView;

import kotlin.Unit;

public final class RippleAnimatorListener implements Animator.AnimatorListener {
    public final RippleView rippleView;
    public final ValueAnimator animator;

    @Override
    public void onAnimationRepeat(Animator animation) {
        NullChecks.checkParameterIsNotNull(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is read on each repeat, so clearing it stops the ripple at the next cycle
        // boundary, not at once.
        if (this.rippleView.isRippleRunning) {
            this.animator.start();
        } else {
            // Cancelling also fires onAnimationCancel and onAnimationEnd, which do nothing here,
            // so only this branch reacts to the stop.
            this.animator.cancel();
            Function0<Unit> endAction;
            // The callback is read once into a local, so the null check and the call use the same
            // value.
            if ((endAction = this.rippleView.endCallback) != null) {
                endAction.invoke();
            }
        }

    }

    public RippleAnimatorListener(RippleView rippleView, ValueAnimator animator) {
        this.rippleView = rippleView;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        NullChecks.checkParameterIsNotNull(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NullChecks.checkParameterIsNotNull(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        NullChecks.checkParameterIsNotNull(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
