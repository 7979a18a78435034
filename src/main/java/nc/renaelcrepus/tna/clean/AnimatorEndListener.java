/*
 * Listener for one item's view-property animation: when it ends it detaches itself from the
 * animator, reports the holder finished to the owner, removes the holder from the owner's
 * addAnimations and then calls dispatchFinishedWhenDone.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator viewAnimator;

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.owner == null) {
            // Throwing null raises a NullPointerException, so a listener built with a null owner
            // fails as soon as its animation starts.
            throw null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled fade puts the view back to full opacity so the row is not left partly
        // transparent.
        this.itemView.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.viewAnimator.setListener(null);

        this.owner.dispatchAnimationFinished(this.holder);
        this.owner.addAnimations.remove(this.holder);
        this.owner.dispatchFinishedWhenDone();
    }

    public AnimatorEndListener(DefaultItemAnimator owner, RecyclerView.ViewHolder holder, View itemView, ViewPropertyAnimator viewAnimator) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.itemView = itemView;
        this.viewAnimator = viewAnimator;
    }
}
