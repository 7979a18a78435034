/*
 * Second stage of the dismiss sequence started by DangerousAppItem.animateDismiss. When the fade
 * animator ends, this listener slides the item view left by its full width over 500 ms with the
 * same easing, then runs DismissCallback. The start, cancel and repeat callbacks only check their
 * argument. Android's Animator also calls onAnimationEnd after a cancel, so a cancelled fade still
 * slides out.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;

public final class DismissAnimatorListener implements Animator.AnimatorListener {

    public final ItemViewHolder holder;
    public final Function1 onDismiss;
    public final DangerousAppItem item;

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        Preconditions.checkNotNullParameter(paramAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        Preconditions.checkNotNullParameter(paramAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Slides the item out to the left
        ViewAnimatorWrapper viewAnimatorWrapper = ViewTransitionCompat.animate(holder.itemView);
        // A 1080-pixel-wide row ends at translationX -1080, one full width to the left.
        viewAnimatorWrapper.translationX(-holder.itemView.getWidth());
        viewAnimatorWrapper.setDuration(500L);
        viewAnimatorWrapper.setInterpolator(new BezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
        // The dismiss callback runs only after the slide completes.
        viewAnimatorWrapper.withEndAction(new DismissCallback(onDismiss, item));
        viewAnimatorWrapper.start();
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
        Preconditions.checkNotNullParameter(paramAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
        Preconditions.checkNotNullParameter(paramAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public DismissAnimatorListener(ItemViewHolder holder, Function1 onDismiss, DangerousAppItem item) {
        this.holder = holder;
        this.onDismiss = onDismiss;
        this.item = item;
    }

}
