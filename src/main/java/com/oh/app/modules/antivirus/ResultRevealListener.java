/*
 * Ends a progress-bar animation from AntiVirusScanActivity.createProgressAnimator by revealing the
 * row's result: either the tick view, with its own animation started, or the danger icon, with the
 * red color transition. It acts only when the bar's target is exactly 1.0, so the virus row's half
 * fill reveals nothing.
 */
package com.oh.app.modules.antivirus;

import android.animation.Animator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.modules.antivirus.view.AntivirusTickView;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ResultRevealListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The exact float comparison holds because callers pass the literals 1.0F or 0.5F as the
        // target.
        if (this.targetFraction == 1.0F) {
            if (this.useTick) {
                this.tickView.setVisibility(View.VISIBLE);
                this.tickView.startAnimation();
            } else {
                this.dangerView.setVisibility(View.VISIBLE);
                // Skipped once any earlier danger-color animation has ended and cleared the flag.
                if (this.activity.colorAnimationAllowed.get()) {
                    this.activity.animateDangerColor(this.dangerView);
                }
            }
        }
    }

    /**
     * The bar's end value, copied from the to argument of createProgressAnimator.
     */
    public final float targetFraction;
    public final boolean useTick;
    public final AntivirusTickView tickView;
    public final AppCompatImageView dangerView;
    public final AntiVirusScanActivity activity;

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public ResultRevealListener(float targetFraction, boolean useTick, AntivirusTickView tickView, AppCompatImageView dangerView, AntiVirusScanActivity activity) {
        this.targetFraction = targetFraction;
        this.useTick = useTick;
        this.tickView = tickView;
        this.dangerView = dangerView;
        this.activity = activity;
    }

}
