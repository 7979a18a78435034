/*
 * Replaces DefaultItemAnimator's add and remove animations with horizontal translations as wide as
 * the root view, run through ViewAnimator wrappers with a linear interpolator and the configured
 * add and remove durations. Each animation reports its end to RecyclerView from an animation-end
 * listener, so RecyclerView's bookkeeping for that row waits on that callback. Moves and changes
 * keep DefaultItemAnimator's behaviour.
 */
package com.oh.app.modules.notificationorganizer.activity;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import nc.renaelcrepus.tna.clean.ViewAnimation;
import nc.renaelcrepus.tna.clean.ViewAnimator;

/** Rows slide in from the right and out to the left (on androidx DefaultItemAnimator; the FlexibleAdapter animator it was written on is not available). */
public final class SlideItemAnimator extends DefaultItemAnimator {
    private final Interpolator interpolator = new LinearInterpolator();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // First places the row one root-width to the right, then animates it back to zero.
        // Returning false tells RecyclerView that no runPendingAnimations pass is needed, because
        // the animation has already started.
        animateAddImpl(holder);
        dispatchAddStarting(holder, holder.getAdapterPosition());
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Returning false for the same reason: the slide-out starts immediately.
        dispatchRemoveStarting(holder, holder.getAdapterPosition());
        return false;
    }

    public void dispatchAddStarting(RecyclerView.ViewHolder holder, int position) {
        ViewAnimation animator = ViewAnimator.wrap(holder.itemView);
        animator.setTranslationX(0.0F);
        animator.setDuration(getAddDuration());
        animator.setInterpolator(this.interpolator);
        ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                dispatchAddFinished(holder);
            }
        };
        // The end listener is attached only while the wrapped view is still referenced. Without
        // it, dispatchAddFinished would not be called for this holder.
        View view = animator.viewRef.get();
        if (view != null) {
            animator.setListener(view, listener);
        }
        animator.start();
    }

    public void dispatchRemoveStarting(RecyclerView.ViewHolder holder, int position) {
        ViewAnimation animator = ViewAnimator.wrap(holder.itemView);
        // Slides the row left by the full root width, for example -1080 px on a root that is 1080
        // px wide, so it ends fully off-screen.
        animator.setTranslationX(-((float) holder.itemView.getRootView().getWidth()));
        animator.setDuration(getRemoveDuration());
        animator.setInterpolator(this.interpolator);
        ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // Translation is reset before finishing, so that when the holder is recycled it
                // does not reappear shifted off-screen.
                view.setTranslationX(0.0F);
                dispatchRemoveFinished(holder);
            }
        };
        View view = animator.viewRef.get();
        if (view != null) {
            animator.setListener(view, listener);
        }
        animator.start();
    }

    public boolean animateAddImpl(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        // Reads the root view's width at the moment of the add. A root that has not been laid out
        // yet gives 0, and the row then appears without a slide.
        itemView.setTranslationX((float) itemView.getRootView().getWidth());
        return true;
    }
}
