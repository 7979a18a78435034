/*
 * Pushes one download sample onto the dashboard. The sample is stored as the activity's current
 * speed and animated on the dash and download labels. It also moves the arc to the angle that
 * toArcAngle gives for it.
 */
package com.oh.app.modules.wifisecurity;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ArcView;

import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.Checks;
import nc.renaelcrepus.tna.clean.SizeAnimator;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Shows a measured download speed on the dashboard of the WifiSecurityTestSpeedActivity.
 */
public final class SpeedDisplayUpdater extends Lambda {
    /**
     * Runs on the UI thread, posted by runSpeedTest once per 100 ms sample. The two SizeAnimator
     * fields are set in onCreate, so a call before that throws.
     */
    public static final void showFlowSpeed(WifiSecurityTestSpeedActivity activity, long speed) {
        Checks.checkNotNullParameter(activity, XorDecoder.decode(new byte[]{}, new byte[]{}));
        // The sampling loop posts without checking whether the screen is still open, so each post
        // from a closing activity is dropped here.
        if (activity.isFinishing()) {
            return;
        }
        // Kept so the done page can later report the last sample as the download speed.
        activity.currentSpeed = speed;
        SizeAnimator dashSpeedView = activity.dashSpeedView;
        if (dashSpeedView == null) {
            Checks.throwUninitializedPropertyAccessException(XorDecoder.decode(

                    new byte[]{}, new byte[]{}));
            throw null;
        }
        dashSpeedView.animateTo(speed, false);
        SizeAnimator downloadSpeedView = activity.downloadSpeedView;
        if (downloadSpeedView == null) {
            Checks.throwUninitializedPropertyAccessException(XorDecoder.decode(

                    new byte[]{}, new byte[]{}));
            throw null;
        }
        downloadSpeedView.animateTo(speed, false);
        // The arc passes its angles to the listener registered in onCreate, so this call also
        // moves the pointer and the degree labels.
        ArcView arcView = (ArcView) activity.findCachedView(R.id.arcView);
        arcView.animateTo(
                WifiSecurityTestSpeedActivity.toArcAngle(activity, speed),
                false);
    }

    protected SpeedDisplayUpdater() {
        super(0);
    }
}
