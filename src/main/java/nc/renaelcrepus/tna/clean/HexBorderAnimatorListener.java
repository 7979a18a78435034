/*
 * Animator listener bound to a HexagonInnerBorderView. When the animator it is registered on ends,
 * it cancels that view's progressAnimator, so the progress animation stops at the same time. The
 * start, cancel and repeat callbacks only check that the animator argument is not null, and they
 * throw if it is.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.main.home.view.HexagonInnerBorderView;

public final class HexBorderAnimatorListener implements Animator.AnimatorListener {
    public final HexagonInnerBorderView view;

    public HexBorderAnimatorListener(HexagonInnerBorderView hexagonInnerBorderView) {
        this.view = hexagonInnerBorderView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.view.progressAnimator.cancel();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
