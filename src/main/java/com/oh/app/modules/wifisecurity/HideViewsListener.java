/*
 * Animator listener that hides one scan item's image and description once the animator it is
 * attached to finishes. createItemAnimator attaches it to the animator that moves that item out.
 * The start, repeat and cancel callbacks only null-check the animator.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class HideViewsListener implements Animator.AnimatorListener {
    public final AppCompatImageView val$image;
    public final TextView val$desc;

    public HideViewsListener(AppCompatImageView image, TextView desc) {
        this.val$image = image;
        this.val$desc = desc;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // Android's animator framework also calls onAnimationEnd after a cancel, so the outgoing
        // views are hidden even when the transition is cut short.
        this.val$image.setVisibility(View.GONE);
        this.val$desc.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }
}
