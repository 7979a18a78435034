package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

/**
 * End of the 0..78 % scan animation: shows the result if the engine is done, else creeps on from 78 to 99 %
 * until the engine reports (the activity then cancels this animation) or the wait runs out.
 */
public final class AntiVirusScanEndListener extends AnimatorListenerAdapter {
    public static final long MAX_WAIT_MS = 20000L;

    public final AntiVirusScanActivity activity;

    public AntiVirusScanEndListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AntiVirusScanActivity scanActivity = this.activity;
        if (!scanActivity.started) {
            return;
        }
        if (scanActivity.scanFinished.get()) {
            AntiVirusScanActivity.playScanResultAnimation(scanActivity);
            return;
        }
        scanActivity.resultPending.set(true);
        ValueAnimator pending = ValueAnimator.ofInt(78, 99);
        pending.setDuration(MAX_WAIT_MS);
        pending.setInterpolator(new DecelerateInterpolator());
        pending.addUpdateListener(new ScanProgressListener(scanActivity));
        pending.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancelled by the engine's result (which then shows it) or by onStop.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!cancelled) {
                    AntiVirusScanActivity.playScanResultAnimation(scanActivity);
                }
            }
        });
        scanActivity.pendingAnimator = pending;
        pending.start();
    }
}
