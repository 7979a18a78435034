/*
 * When the observed animation ends, starts a 250 ms integer animation that runs from 0 to the
 * value of MemoryUtils.getUsedPercent(). Each frame is sent to the shared ProgressUpdateListener,
 * and a new ProgressAnimatorListener is attached for each run. The start, cancel and repeat
 * callbacks only null-check their argument.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Starts the progress animation once the observed animation has ended.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The end value is read at the moment the observed animation ends, so each run uses the
        // value current at that time.
        ValueAnimator progressAnim = android.animation.ValueAnimator.ofInt(0,
                MemoryUtils.getUsedPercent());
        progressAnim.setDuration(250L);
        progressAnim.addUpdateListener(ProgressUpdateListener.INSTANCE);
        Preconditions.checkNotNullExpressionValue(progressAnim, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        progressAnim.addListener(new ProgressAnimatorListener());
        progressAnim.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
