/*
 * Advances the antivirus scan by one step when an animation ends: unless the listener was built
 * with cancelled set, it raises the static AppState.level by one and refreshes the activity's scan
 * count.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class ScanStepAnimatorListener implements Animator.AnimatorListener {

    public final boolean cancelled;
    public final AntiVirusScanActivity activity;

    public ScanStepAnimatorListener(boolean b, AntiVirusScanActivity a) {
        cancelled = b;
        activity = a;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Preconditions.checkNotNull(animator, StringDecoder.init(new byte[]{}, new byte[]{}));
        // cancelled is fixed at construction and onAnimationCancel does not set it; because
        // Animator also calls onAnimationEnd after a cancel, a cancelled animation still advances
        // the level.
        if (!cancelled) {
            AppState.level++;
            AntiVirusScanActivity.refreshScanCount(activity);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.checkNotNull(animator, StringDecoder.init(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.checkNotNull(animator, StringDecoder.init(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.checkNotNull(animator, StringDecoder.init(new byte[]{}, new byte[]{}));
    }
}
