/*
 * Makes a hidden row visible when its fade-in animator starts; the other callbacks only check
 * their argument.
 */
package com.oh.app.modules.antivirus;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class VisibleOnStartListener implements Animator.AnimatorListener {
    /**
     * The row to show; startScanAnimations sets it INVISIBLE before the animator runs.
     */
    public final LinearLayout layout;

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Only visibility changes here; alpha and position are left to the fade-in's update
        // listener.
        this.layout.setVisibility(View.VISIBLE);
    }

    public VisibleOnStartListener(LinearLayout layout) {
        this.layout = layout;
    }
}
