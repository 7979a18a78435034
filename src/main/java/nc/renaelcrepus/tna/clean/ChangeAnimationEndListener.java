/*
 * End listener for one view of a change animation: it clears itself from the animator, resets the
 * view's alpha and translation, reports info.newHolder finished, drops it from the owner's
 * changingHolders and then calls dispatchFinishedIfIdle on the owner.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeAnimationEndListener extends RecyclerItemAnimator.ViewListenerAdapter {
    public final RecyclerItemAnimator owner;
    public final RecyclerItemAnimator.ChangeInfo info;
    public final ViewPropertyAnimator2 animator;
    public final View view;

    @Override
    public void onAnimationEnd(View view) {
        this.animator.setListener(null);
        // Resetting alpha and both translations returns the view to its resting state, so a reused
        // holder keeps no leftover fade or offset.
        ViewAnimator.setAlpha(this.view, 1F);
        this.view.setTranslationX(0.0F);
        this.view.setTranslationY(0.0F);
        this.owner.dispatchAnimationFinished(this.info.newHolder);
        this.owner.changingHolders.remove(this.info.newHolder);
        RecyclerItemAnimator.dispatchFinishedIfIdle(this.owner);
    }

    public ChangeAnimationEndListener(RecyclerItemAnimator owner, RecyclerItemAnimator.ChangeInfo info, ViewPropertyAnimator2 animator, View view) {
        this.owner = owner;
        this.info = info;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(View view) {
        RecyclerItemAnimator itemAnimator = this.owner;
        RecyclerView.ViewHolder item = this.info.newHolder;

        if (itemAnimator == null) {
            // Throwing null raises a NullPointerException when the listener was built without an
            // owner.
            throw null;
        }
    }
}
