/*
 * Reacts to the end of a scan animation: unless skipUpdate is set, it raises the shared
 * AppState.level by one and asks the activity to refresh its scan count. The other callbacks only
 * check their argument.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class ScanAnimatorListener3 implements Animator.AnimatorListener {
    public final boolean skipUpdate;
    public final AntiVirusScanActivity activity;

    public ScanAnimatorListener3(boolean skipUpdate, AntiVirusScanActivity activity) {
        this.skipUpdate = skipUpdate;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // An Animator that is cancelled also calls onAnimationEnd after onAnimationCancel, so a
        // cancelled run still bumps the level when skipUpdate is false.
        if (!this.skipUpdate) {
            AppState.level++;
            AntiVirusScanActivity.refreshScanCount(this.activity);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
