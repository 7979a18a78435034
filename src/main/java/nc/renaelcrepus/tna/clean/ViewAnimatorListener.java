package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.batterysaver.view.HexagonBorderView;

/** Pulse of the battery-saver hexagon: when the crop-scale pass ends, both scale passes start over from 0.6. */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final HexagonBorderView view;
    private boolean cancelled;

    public ViewAnimatorListener(HexagonBorderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.scaleHexagon = 0.6f;
        view.cropScale = 0.6f;
        if (cancelled || !view.isAttachedToWindow()) {
            view.postInvalidate();
            return;
        }
        view.scaleHexagonAnimator.start();
        view.cropScaleAnimator.start();
    }
}
