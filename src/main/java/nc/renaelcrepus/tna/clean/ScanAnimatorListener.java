/*
 * Ties a repeating animator to a ScanView. On each repeat it restarts the ripple view's two-ripple
 * animator and the inner view's clean-button scale animator. It then cancels the repeating
 * animator once the view's isRunning flag is false. The start, end and cancel callbacks only pass
 * the animator to Preconditions.checkNotNull.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.main.home.bee.view.ScanView;

public final class ScanAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationCancel(Animator animation) {

        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // Both restarts come before the isRunning check, so the final repeat still plays them once
        // more.
        view.rippleView.getTwoRippleAnimator().start();

        view.getScanInnerView().getCleanButtonScaleAnimator().start();


        // Stop repeating once the scan is no longer running
        if (!view.isRunning) animation.cancel();

    }

    @Override
    public void onAnimationStart(Animator animation) {

        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public ScanAnimatorListener(ScanView view) {
        this.view = view;
    }

    public final ScanView view;
}
