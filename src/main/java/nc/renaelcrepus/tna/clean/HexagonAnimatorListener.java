/*
 * Animator listener bound to a DoneHexagonView. When an animation starts, it sets the view's
 * drawMask flag. Every other callback only checks that the animator argument is non-null.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.modules.donepage.view.DoneHexagonView;

public final class HexagonAnimatorListener implements Animator.AnimatorListener {

    public final DoneHexagonView hexagonView;

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkParameterNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Nothing in this listener clears the flag on end or cancel, so it stays set after the
        // animation finishes.
        hexagonView.drawMask = true;
    }

    public HexagonAnimatorListener(DoneHexagonView view) {
        this.hexagonView = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkParameterNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkParameterNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkParameterNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

}
