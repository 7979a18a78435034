/*
 * Turns Animator callbacks into a single end notification. Only onAnimationEnd reaches the
 * Callback, which receives null. Start, repeat and cancel only check their argument, although a
 * cancelled animator still gets onAnimationEnd afterwards, so the callback also runs after a
 * cancel.
 */
package com.oh.app.modules.spaceclean.view;

import android.animation.Animator;

import nc.renaelcrepus.tna.clean.Callback;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Callback callback;

    public AnimationEndListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkParameterIsNotNull(animation, XorDecoder.decodeXor(new byte[0], new byte[0]));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkParameterIsNotNull(animation, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // The callback may be null; the end event is then dropped without error.
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkParameterIsNotNull(animation, XorDecoder.decodeXor(new byte[0], new byte[0]));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkParameterIsNotNull(animation, XorDecoder.decodeXor(new byte[0], new byte[0]));
    }
}
