/*
 * Listens to the animation of the old holder's view during a DefaultItemAnimator change. When the
 * animation ends, it puts the view back to rest, reports the change as finished and takes the
 * holder out of the owner's pending change animations.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ItemRemoveListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimator adapter;
    public final DefaultItemAnimator.ChangeInfo holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public void onAnimationStart(Animator animation) {
        DefaultItemAnimator owner = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder.oldHolder;
        // Nothing happens on start beyond requiring the owning animator.
        if (owner == null) {
            throw null;
        }
    }

    public void onAnimationEnd(Animator animation) {
        // The ViewPropertyAnimator belongs to the view and is reused. Clearing the listener stops
        // later animations on the same view from calling back into this object.
        this.animator.setListener((Animator.AnimatorListener)null);
        // Alpha and both translations are reset so that a recycled view shows at full opacity in
        // its laid-out position.
        this.itemView.setAlpha(1.0F);
        this.itemView.setTranslationX(0.0F);
        this.itemView.setTranslationY(0.0F);
        this.adapter.dispatchChangeFinished(this.holder.oldHolder, true);
        // The holder leaves changeAnimations before dispatchFinishedWhenDone is called, so that
        // call sees the list without this holder.
        this.adapter.changeAnimations.remove(this.holder.oldHolder);
        this.adapter.dispatchFinishedWhenDone();
    }

    public ItemRemoveListener(DefaultItemAnimator owner, DefaultItemAnimator.ChangeInfo holder, ViewPropertyAnimator animator, View itemView) {
        this.adapter = owner;
        this.holder = holder;
        this.animator = animator;
        this.itemView = itemView;
    }
}
