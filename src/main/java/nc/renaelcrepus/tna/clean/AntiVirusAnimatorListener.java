/*
 * Reacts only when an animation ends: unless shouldNotify is set, it increments the shared static
 * AppState.level counter and then asks the scan activity to refresh its scan count.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class AntiVirusAnimatorListener implements Animator.AnimatorListener {
    public final AntiVirusScanActivity activity;
    public final boolean shouldNotify;

    @Override
    public void onAnimationCancel(Animator animator) {
        // The cancel, repeat and start callbacks only check their argument and change no state.
        NullChecks.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        NullChecks.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(Animator animator) {
        NullChecks.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        NullChecks.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (!this.shouldNotify) {
            AppState appState = AppState.instance;
            AppState.level++;
            AntiVirusScanActivity.refreshScanCount(this.activity);
        }
    }

    /**
     * Stores the flag that gates onAnimationEnd and the activity it refreshes.
     */
    public AntiVirusAnimatorListener(boolean z, AntiVirusScanActivity antiVirusScanActivity) {
        this.shouldNotify = z;
        this.activity = antiVirusScanActivity;
    }
}
