/*
 * Makes a view visible when its animator starts. BatterySaverScanActivity.createFloatAnimator
 * attaches one to each floating icon, so the icon's visibility is tied to when its motion starts.
 */
package com.oh.app.modules.batterysaver;

import android.animation.Animator;
import android.view.View;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class BatterySaverScanActivity$AnimationStartVisibilityListener implements Animator.AnimatorListener {
   public final View view;

   @Override
   public void onAnimationCancel(Animator animation) {
      Preconditions.checkNotNullParameter(animation, XorDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      Preconditions.checkNotNullParameter(animation, XorDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
      Preconditions.checkNotNullParameter(animation, XorDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void onAnimationStart(Animator animation) {
      Preconditions.checkNotNullParameter(animation, XorDecoder.decode(new byte[]{}, new byte[]{}));
      // Only this callback changes the view. Cancel, end and repeat just check their argument and
      // leave visibility as it is.
      this.view.setVisibility(View.VISIBLE);
   }

   public BatterySaverScanActivity$AnimationStartVisibilityListener(View view) {
      this.view = view;
   }
}
