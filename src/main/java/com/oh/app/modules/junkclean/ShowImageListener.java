/*
 * Animator listener that makes the given ImageView visible when the animation starts and does
 * nothing on cancel, end or repeat.
 */
package com.oh.app.modules.junkclean;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ShowImageListener implements Animator.AnimatorListener {
    public final ImageView view;

    public ShowImageListener(ImageView imageView) {
        this.view = imageView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Only this callback acts. Cancel and end leave the view visible, with whatever alpha and
     * scale the last update frame set.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        this.view.setVisibility(View.VISIBLE);
    }
}
