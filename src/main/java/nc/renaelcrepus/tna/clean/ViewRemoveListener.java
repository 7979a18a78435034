/*
 * Finishes the change animation of an item's old holder. When the animation ends it detaches
 * itself from the animator, resets the view's alpha to 1 and its translation to 0, reports the
 * removal as finished, drops the holder from changingHolders and then lets RecyclerItemAnimator
 * check whether it is idle.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewRemoveListener extends RecyclerItemAnimator.ViewListenerAdapter {

    public final RecyclerItemAnimator.ChangeInfo holder;
    public final ViewPropertyAnimator2 finisher;
    public final RecyclerItemAnimator animator;

    public ViewRemoveListener(final RecyclerItemAnimator animator, final RecyclerItemAnimator.ChangeInfo holder, final ViewPropertyAnimator2 finisher) {
        this.animator = animator;
        this.holder = holder;
        this.finisher = finisher;
    }

    @Override
    public void onAnimationStart(final View view) {
        RecyclerItemAnimator recyclerItemAnimator = this.animator;
        final RecyclerView.ViewHolder oldHolder = this.holder.oldHolder;
        if (recyclerItemAnimator == null) {
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(final View view) {
        // Clearing the listener first stops later animations run through the same finisher from
        // calling this listener again.
        this.finisher.setListener(null);
        // Alpha and translation are reset so the view looks normal if it is reused for another
        // item.
        ViewAnimator.setAlpha(view, 1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        this.animator.dispatchRemoveFinished(this.holder.oldHolder);
        this.animator.changingHolders.remove(this.holder.oldHolder);
        // This runs last, after the holder is out of changingHolders, so the idle check no longer
        // counts this holder.
        RecyclerItemAnimator.dispatchFinishedIfIdle(this.animator);
    }
}
