package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.main.home.view.HexagonOuterBackgroundView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the action once the outer hexagon background has faded out.
public final class OuterBackgroundAnimatorListener implements Animator.AnimatorListener {
    public final HexagonOuterBackgroundView view;
    public final Function0<Unit> action;

    public OuterBackgroundAnimatorListener(HexagonOuterBackgroundView view, Function0<Unit> action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.action.invoke();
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
