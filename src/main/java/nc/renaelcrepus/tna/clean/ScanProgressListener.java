/*
 * Updates the antivirus scan screen on each animation frame. It stores the animated integer as the
 * activity's scan percent and shows it in the percentage label. It then maps the animation
 * fraction onto the upper half of the progress bar.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.antivirus.view.AntivirusProgressBar;
import com.oh.app.view.TypefaceTextView;

public final class ScanProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final AntiVirusScanActivity scanActivity;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AntiVirusScanActivity activity = this.scanActivity;
        Object animatedValueObj = animation.getAnimatedValue();
        if (animatedValueObj == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // The cast requires an integer-valued animator.
        activity.scanPercent = (Integer) animatedValueObj;
        ((TypefaceTextView) activity.findCachedView(R.id.scanPercentageLabel)).setText(String.valueOf(scanActivity.scanPercent));
        float fraction = animation.getAnimatedFraction();
        // Maps fraction 0..1 onto progress 0.5..1.0, e.g. fraction 0.4 gives 0.7.
        scanActivity.initialProgress = (fraction * 0.5f) + 0.5f;
        ((AntivirusProgressBar) scanActivity.findCachedView(R.id.virusScanProgressBar)).setProgress(scanActivity.initialProgress);
    }

    public ScanProgressListener(AntiVirusScanActivity activity) {
        this.scanActivity = activity;
    }
}
