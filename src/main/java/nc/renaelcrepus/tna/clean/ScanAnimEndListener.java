/*
 * Stops the scan view's rotation animator and clears its spinning flag when the observed animation
 * ends, so the rotation does not outlive it.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.main.home.bee.view.InnerScanBgView;

public final class ScanAnimEndListener extends AnimatorListenerAdapter {
    public final InnerScanBgView scanView;

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        scanView.rotationAnimator.cancel();
        scanView.isSpinning = false;
    }

    public ScanAnimEndListener(InnerScanBgView view) {
        this.scanView = view;
    }
}
