/*
 * Prepares the incoming scan item when its transition animator starts. It makes the image and
 * description visible but fully transparent and pushes the image to the right, so that
 * updateItemTransition can fade and slide them into place. Only the start callback does any work.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ShowViewsListener implements Animator.AnimatorListener {
    public final AppCompatImageView val$image;
    public final TextView val$desc;

    public ShowViewsListener(AppCompatImageView image, TextView desc) {
        this.val$image = image;
        this.val$desc = desc;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        val$image.setVisibility(View.VISIBLE);
        val$desc.setVisibility(View.VISIBLE);
        val$image.setAlpha(0f);
        val$desc.setAlpha(0f);
        // Eighty percent of the width matches the offset updateItemTransition gives the incoming
        // image at its first step. For example, a 100 px wide image starts 80 px to the right and
        // slides to 0.
        val$image.setTranslationX(val$image.getWidth() * 0.8f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }
}
