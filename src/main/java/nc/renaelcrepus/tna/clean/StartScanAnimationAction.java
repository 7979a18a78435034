/*
 * Starts the scan animation on a ScanView. It fades the inner background's sweep alpha from 255 to
 * 0 over 250 ms, marks the view as running, and turns on the ripple. It also creates the looping
 * animator that runs from 0 to 1 every 2 seconds without end, storing it on the ScanView the first
 * time so later calls reuse it, and starts that animator unless it is already running.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function0;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.oh.app.main.home.bee.view.InnerScanBgView;
import com.oh.app.main.home.bee.view.ScanView;

import kotlin.Unit;

public final class StartScanAnimationAction extends Lambda implements Function0<Unit> {
    public final ScanView scanView;

    public StartScanAnimationAction(ScanView scanView) {
        super(0);
        this.scanView = scanView;
    }

    @Override
    public Unit invoke() {
        InnerScanBgView innerScanBgView = this.scanView.getScanInnerView().bgView;
        if (innerScanBgView == null) {
            // A missing background view ends the call with NullPointerException before any
            // animation starts.
            throw null;
        }
        // The fade animator is created afresh on every call and is not stored.
        ValueAnimator ofInt = ValueAnimator.ofInt(255, 0);
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.setDuration(250L);
        ofInt.addUpdateListener(animation -> InnerScanBgView.updateSweepAlpha(innerScanBgView, animation));
        ofInt.addListener(new ScanAnimEndListener(innerScanBgView));
        ofInt.start();
        this.scanView.isRunning = true;
        // Only the first call builds the loop animator and attaches its two listeners, so repeated
        // calls never add a second loop or duplicate listeners.
        if (this.scanView.currentAnimator == null) {
            ValueAnimator loopAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            loopAnimator.setDuration(2000L);
            loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
            Preconditions.checkNotNullParameter(loopAnimator, "");
            loopAnimator.addListener(new ScanAnimatorHandler(this.scanView));
            loopAnimator.addListener(new ScanAnimatorListener(this.scanView));
            this.scanView.currentAnimator = loopAnimator;
        }
        this.scanView.rippleView.setIsTowRippleShouldRun(true);
        Animator currentAnimator = this.scanView.currentAnimator;
        if (currentAnimator != null) {
            boolean shouldStart = true;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), currentAnimator.isRunning());
            // A loop animator that is already running is not restarted, so calling this again
            // mid-scan leaves it where it is.
            if (currentAnimator.isRunning()) {
                shouldStart = false;
            }
            if (shouldStart) {
                currentAnimator.start();
            }
        }
        return Unit.INSTANCE;
    }
}
