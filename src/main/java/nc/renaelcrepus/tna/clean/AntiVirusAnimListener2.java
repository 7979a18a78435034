/*
 * Listens to an animation on the antivirus scan screen. When the animation ends and RecentHistory
 * reports no usable state, it raises the shared static AppState.level by one and refreshes the
 * activity's scan count. The other three callbacks only check their argument for null.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class AntiVirusAnimListener2 implements Animator.AnimatorListener {
    public final AntiVirusScanActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        // When RecentHistory has usable state, this block is skipped entirely, so the level and
        // the count stay as they are.
        if (!RecentHistory.hasUsableState()) {
            AppState state = AppState.instance;
            AppState.level++;
            AntiVirusScanActivity.refreshScanCount(this.activity);
        }

    }

    public AntiVirusAnimListener2(AntiVirusScanActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
    }
}
