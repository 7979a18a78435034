/*
 * Animator listener that makes one image view visible when the animation it is attached to starts.
 * addIconAnimations attaches it to each icon's enter animator, so the icon stays as laid out
 * during its start delay. The other three callbacks only check that the animator argument is
 * non-null.
 */
package com.oh.app.modules.phoneboost;

import android.animation.Animator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ShowOnStartListener implements Animator.AnimatorListener {
    public final AppCompatImageView view;
    /**
     * The view is kept from construction and shown on start.
     */
    public ShowOnStartListener(AppCompatImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.view.setVisibility(View.VISIBLE);
    }
}
