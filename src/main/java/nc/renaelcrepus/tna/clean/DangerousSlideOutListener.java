/*
 * Runs the second phase of a finding's exit animation. When the fade started by animateIn ends, it
 * slides the row left by its full width over 500 ms with the same curve. At the end of the slide
 * it runs MarkScannedRunnable, which sets `scanned` and calls onDone. The other three callbacks
 * only check that their argument is non-null.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;

public final class DangerousSlideOutListener implements Animator.AnimatorListener {
    public final ItemViewHolder holder;
    public final Function1 onDone;
    public final AntivirusDangerousItem item;

    public DangerousSlideOutListener(ItemViewHolder itemViewHolder, AntivirusDangerousItem antivirusDangerousItem, Function1 function1) {
        this.holder = itemViewHolder;
        this.item = antivirusDangerousItem;
        this.onDone = function1;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ViewPropertyAnimator2 viewAnimator = ViewAnimator.animate(this.holder.itemView);
        // A negative full width moves the row completely past the left edge; the width is read
        // when the fade ends, not when the listener is built.
        viewAnimator.translationX(-((float) this.holder.itemView.getWidth()));
        viewAnimator.setDuration(500);
        viewAnimator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        // Runs only after the slide finishes, so the item is marked scanned after it has left the
        // screen.
        viewAnimator.withEndAction(new MarkScannedRunnable(this.item, this.onDone));
        viewAnimator.start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
