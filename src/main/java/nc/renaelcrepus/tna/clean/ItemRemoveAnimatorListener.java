/*
 * Listener attached to one view's removal animation in DefaultItemAnimator. When the animation
 * ends, it detaches itself, reports the holder's removal as finished, drops the holder from
 * mPendingRemovals and lets the animator check whether all work is done. On cancel it resets any
 * translation that was flagged.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ItemRemoveAnimatorListener extends AnimatorListenerAdapter {

    public final View mView;
    public final ViewPropertyAnimator mAnimation;
    public final RecyclerView.ViewHolder mViewHolder;
    public final int clearY;
    public final int clearX;
	public final DefaultItemAnimator adapter;

	public ItemRemoveAnimatorListener(final DefaultItemAnimator adapter, final RecyclerView.ViewHolder viewHolder, int clearX, View view, int clearY, final ViewPropertyAnimator remove) {
		this.adapter = adapter;
		this.mViewHolder = viewHolder;
		this.clearX = clearX;
		this.mView = view;
		this.clearY = clearY;
		this.mAnimation = remove;
	}

	@Override
    public void onAnimationEnd(Animator animator) {
        // Unhooking first stops the view's reused ViewPropertyAnimator from calling this listener
        // again during a later animation.
        mAnimation.setListener(null);
        adapter.dispatchRemoveFinished(mViewHolder);
        adapter.mPendingRemovals.remove(mViewHolder);
        adapter.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Nothing to do when the removal starts.
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A nonzero flag marks an axis whose translation is reset to 0, so the view is not left
        // offset.
        if (clearX != 0) {
            mView.setTranslationX(0F);
        }
        if (clearY != 0) {
            mView.setTranslationY(0F);
        }
    }
}
