/*
 * Animator listener that slides the scan activity's virusScanLinear layout with the activity's
 * slide-out animator when an animation ends. The start, repeat and cancel callbacks only
 * null-check their argument.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.widget.LinearLayout;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class AntiVirusAnimListener implements Animator.AnimatorListener {
    public final AntiVirusScanActivity activity;

    public AntiVirusAnimListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled animation still
        // triggers this slide-out.
        AntiVirusScanActivity scanActivity = this.activity;
        // The dp value is negative and goes through CollectionUtils.dpToPx before it reaches the
        // animator.
        float offset = CollectionUtils.dpToPx(-72.6F);
        LinearLayout layout = (LinearLayout) this.activity.findCachedView(R.id.virusScanLinear);
        // findCachedView can return null, and this check fails before the animator is built with a
        // missing layout.
        Preconditions.checkNotNull(layout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        scanActivity.createSlideOutAnimator(0L, offset, layout).start();
    }
}
