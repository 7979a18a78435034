/*
 * Runs one batch of pending change animations for a RecyclerItemAnimator. For each ChangeInfo, the
 * old holder's view slides by the recorded offset and fades out while the new holder's view
 * returns to zero translation and fades in, both over the animator's change duration. Each
 * animated holder is added to the animator's changingHolders, and end listeners are attached
 * before start. Once every animation has started, the batch is emptied and removed from the
 * animator's changesList, so the same list cannot be started twice.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingAnimationStarter implements Runnable {
    /// Fields

    public final ArrayList pendingInfos;
    public final RecyclerItemAnimator animator;

    /// Constructors

    public PendingAnimationStarter(RecyclerItemAnimator animator, ArrayList pendingInfos) {
        this.animator = animator;
        this.pendingInfos = pendingInfos;
    }

    /// Overrides

    @Override
    public void run() {
        Iterator iterator = pendingInfos.iterator();

        while (iterator.hasNext()) {
            RecyclerItemAnimator.ChangeInfo info = (RecyclerItemAnimator.ChangeInfo) iterator.next();

            View oldView = null;
            if (info.oldHolder != null) {
                oldView = info.oldHolder.itemView;
            }
            View newView = null;
            if (info.newHolder != null) {
                newView = info.newHolder.itemView;
            }
            if (oldView != null) {
                final ViewPropertyAnimator2 oldViewAnimation = ViewAnimator.animate(oldView);
                oldViewAnimation.setDuration(animator.getChangeDuration());
                animator.changingHolders.add(info.oldHolder);
                // The old view moves by the difference of the recorded positions: fromX 0 and toX
                // 120 slide it 120 pixels right while its alpha falls to 0.
                oldViewAnimation.translationX((float) (info.toX - info.fromX));
                oldViewAnimation.translationY((float) (info.toY - info.fromY));
                oldViewAnimation.alpha(0);
                ViewRemoveListener oldViewListener = new ViewRemoveListener(animator, info, oldViewAnimation);
                // The end listener is attached only if the animator's view reference still
                // resolves; start() runs either way.
                View animatedView = oldViewAnimation.viewRef.get();
                if (animatedView != null) {
                    oldViewAnimation.setListenerInternal(animatedView, oldViewListener);
                }
                oldViewAnimation.start();
            }
            if (newView != null) {
                final ViewPropertyAnimator2 newViewAnim = ViewAnimator.animate(newView);
                animator.changingHolders.add(info.newHolder);
                // Zero translation settles the new view at its own layout position, from whatever
                // offset it holds when this runs.
                newViewAnim.translationX(0);
                newViewAnim.translationY(0);
                newViewAnim.setDuration(animator.getChangeDuration());
                newViewAnim.alpha(1);
                ChangeAnimationEndListener newViewListener = new ChangeAnimationEndListener(animator, info, newViewAnim, newView);
                View animatedView = newViewAnim.viewRef.get();
                if (animatedView != null) {
                    newViewAnim.setListenerInternal(animatedView, newViewListener);
                }
                newViewAnim.start();
            }
        }
        // The list is cleared and removed only after the loop, which keeps the iterator valid
        // throughout.
        pendingInfos.clear();
        animator.changesList.remove(pendingInfos);
    }
}
