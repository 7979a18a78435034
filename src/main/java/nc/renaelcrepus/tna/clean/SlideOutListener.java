/*
 * Second stage of the row dismissal started by AntivirusResultItem.animateOut. When the fade
 * animator ends, it slides the row's item view left and then queues ItemRemovalRunnable. The
 * start, cancel and repeat callbacks do no work beyond checking their argument.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

public final class SlideOutListener implements Animator.AnimatorListener {
    public final ItemViewHolder holder;
    public final AntivirusResultItem item;

   public void onAnimationStart(Animator animation) {
      Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
   }

   public void onAnimationEnd(Animator animation) {
      Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      ViewAnimatorWrapper animator = ViewTransitionCompat.animate(this.holder.itemView);
      // Shifting by minus the full width moves the row completely past the left edge, e.g. width
      // 1080 gives -1080.
      animator.translationX(-((float)this.holder.itemView.getWidth()));
      animator.setDuration(500L);
      // Same 500 ms duration and curve as the fade stage, so both stages move at the same pace.
      animator.setInterpolator(new BezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
      // The callback runs only after the slide finishes, so the row is off screen before the item
      // is handed on.
      animator.withEndAction((Runnable)(new ItemRemovalRunnable(this.item)));
      animator.start();
   }

   public void onAnimationCancel(Animator animation) {
      Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
   }

   public void onAnimationRepeat(Animator animation) {
      Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
   }

   public SlideOutListener(ItemViewHolder holder, AntivirusResultItem item) {
      this.holder = holder;
      this.item = item;
   }
}
