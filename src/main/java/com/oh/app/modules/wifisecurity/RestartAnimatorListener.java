/*
 * Chains two animators: when the animator it listens to ends, it starts the ValueAnimator given at
 * construction. The activity uses it so that the end of the 8-second progress animation starts the
 * short fade that leads to the detail page.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.animation.ValueAnimator;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class RestartAnimatorListener implements Animator.AnimatorListener {
    public final ValueAnimator val$animator;

    public RestartAnimatorListener(ValueAnimator animator) {
        this.val$animator = animator;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // Android also calls onAnimationEnd after a cancel, so cancelling the listened animator
        // still starts the chained one.
        val$animator.start();
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }
}
