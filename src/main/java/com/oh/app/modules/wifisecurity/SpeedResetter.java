/*
 * Returns the dash and the arc to zero once the download phase has ended and its calls are
 * cancelled. It leaves the download label showing the last measured sample.
 */
package com.oh.app.modules.wifisecurity;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ArcView;

import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.Checks;
import nc.renaelcrepus.tna.clean.SizeAnimator;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Brings the dashboard of the WifiSecurityTestSpeedActivity back to zero.
 */
public final class SpeedResetter extends Lambda {
    public static final void resetFlowSpeed(WifiSecurityTestSpeedActivity activity) {
        Checks.checkNotNullParameter(activity, XorDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity.isFinishing()) {
            return;
        }
        SizeAnimator dashSpeedView = activity.dashSpeedView;
        if (dashSpeedView == null) {
            Checks.throwUninitializedPropertyAccessException(XorDecoder.decode(

                    new byte[]{}, new byte[]{}));
            throw null;
        }
        // Only the dash label goes back to zero, so the download label keeps the last sample as
        // the visible result.
        dashSpeedView.animateTo(0L, true);
        ArcView arcView = (ArcView) activity.findCachedView(R.id.arcView);
        // toArcAngle maps 0 to 0 degrees, so the pointer returns to its resting rotation and the
        // angle listener drops back to level 1, unselecting all six degree labels.
        arcView.animateTo(WifiSecurityTestSpeedActivity.toArcAngle(activity, 0L), true);
    }

    protected SpeedResetter() {
        super(0);
    }
}
