package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.main.home.bee.view.ScanView;

// First listener of the bee header's idle loop: on start, one two-ring ripple and one button "breath".
public final class ScanAnimatorHandler implements Animator.AnimatorListener {
    public final ScanView view;

    public ScanAnimatorHandler(ScanView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.view.rippleView.getTwoRippleAnimator().start();
        this.view.getScanInnerView().getCleanButtonScaleAnimator().start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
