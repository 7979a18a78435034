/*
 * Base RecyclerView item animator that batches remove, add, move and change requests and runs them
 * in phases. The animate methods only queue work in the pending lists. runPendingAnimations then
 * starts removals first, moves and changes after the remove duration, and additions after the
 * removals plus the longer of the move and change durations. Subclasses supply the remove and add
 * behaviour through dispatchRemoveStarting, dispatchAddStarting and animateAddImpl. Started
 * batches live in movesList, changesList and additionsList, and running holders live in the four
 * holder lists. endAnimation and endAnimations jump holders to their final state and report each
 * one finished.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RecyclerItemAnimator extends BaseItemAnimator2 {
    /**
     * Requests queued by animateRemove, animateAdd, animateMove and animateChange since the last
     * runPendingAnimations, which drains and clears them.
     */
    public List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public List<MoveInfo> pendingMoves = new ArrayList<>();
    public List<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * One entry per runPendingAnimations call that had work of that kind. Each entry is a copied
     * batch handed to MoveRunnable, PendingAnimationStarter or AddRunnable, and endAnimation
     * removes a batch once it becomes empty.
     */
    public List<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    public List<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    public List<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    /**
     * Holders whose animations have started. runPendingAnimations adds to removingHolders, the
     * listeners remove from removingHolders and addingHolders, and endAnimations cancels the view
     * animations of all four lists.
     */
    public List<RecyclerView.ViewHolder> movingHolders = new ArrayList<>();
    public List<RecyclerView.ViewHolder> changingHolders = new ArrayList<>();
    public List<RecyclerView.ViewHolder> removingHolders = new ArrayList<>();
    public List<RecyclerView.ViewHolder> addingHolders = new ArrayList<>();

    public Interpolator interpolator = new LinearInterpolator();

    /**
     * Used by the listeners after they drop a finished holder, so dispatchAnimationsFinished fires
     * only once every list is empty.
     */
    public static void dispatchFinishedIfIdle(RecyclerItemAnimator recyclerItemAnimator) {
        if (!recyclerItemAnimator.isRunning()) {
            recyclerItemAnimator.dispatchAnimationsFinished();
        }
    }

    // Restores the view's default alpha, scale, translation, rotation and pivot.
    public static void resetView(final View view) {
        ViewAnimator.setAlpha(view, 1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
        view.setTranslationY(0.0f);
        view.setTranslationX(0.0f);
        view.setRotation(0.0f);
        view.setRotationY(0.0f);
        view.setRotationX(0.0f);
        // The pivot goes back to the centre using integer division: a view 101 px tall gets pivot
        // Y 50.
        view.setPivotY(view.getMeasuredHeight() / 2);
        view.setPivotX(view.getMeasuredWidth() / 2);
        // The view's ViewAnimator animation also loses its interpolator and start delay, so the
        // next animation on this recycled view does not inherit them.
        ViewPropertyAnimation animation = ViewAnimator.animate(view);
        animation.setInterpolator(null);
        animation.setStartDelay(0L);
    }

    public RecyclerItemAnimator() {
        this.supportsChangeAnimations = true;
    }

    /**
     * Called from runPendingAnimations once per removal, in AnimatorOrderComparator order, with
     * index 0, 1, 2 and so on. The holder is added to removingHolders right after this returns.
     */
    public abstract void dispatchRemoveStarting(RecyclerView.ViewHolder holder, int index);

    public abstract void dispatchAddStarting(RecyclerView.ViewHolder holder, int index);

    @Override
    public final boolean animateRemove(final RecyclerView.ViewHolder viewHolder) {
        endAnimation(viewHolder);
        resetView(viewHolder.itemView);
        return pendingRemovals.add(viewHolder);
    }

    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        resetView(holder.itemView);
        return animateAddImpl(holder) && pendingAdditions.add(holder);
    }

    @Override
    public final boolean animateMove(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // The cast truncates any fractional translation.
        int startX = (int)(ViewAnimator.getTranslationX(holder.itemView) + fromX);
        int startY = (int)(fromY + holder.itemView.getTranslationY());
        // Must run after the translation is read, since ending the old animation can reset the
        // translation to 0.
        resetAnimation(holder);
        final int deltaX = toX - startX;
        final int deltaY = toY - startY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            holder.itemView.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            holder.itemView.setTranslationY(-deltaY);
        }
        // MoveInfo keeps the adjusted start, not fromX and fromY.
        pendingMoves.add(new MoveInfo(holder, startX, startY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        final float prevTranslationX = ViewAnimator.getTranslationX(oldHolder.itemView);
        final float prevTranslationY = oldHolder.itemView.getTranslationY();
        final float prevAlpha = oldHolder.itemView.getAlpha();
        // resetAnimation can zero these values through endAnimation, which is why they are read
        // before it and written back after it.
        resetAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        resetAnimation(newHolder);
        newHolder.itemView.setTranslationX(-(int)(toX - fromX - prevTranslationX));
        newHolder.itemView.setTranslationY(-(int)(toY - fromY - prevTranslationY));
        newHolder.itemView.setAlpha(0.0f);
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public final void runPendingAnimations() {
        final boolean removalsPending = !pendingRemovals.isEmpty();
        final boolean movesPending = !pendingMoves.isEmpty();
        final boolean changesPending = !pendingChanges.isEmpty();
        final boolean additionsPending = !pendingAdditions.isEmpty();
        if (removalsPending || movesPending || additionsPending || changesPending) {
            Collections.sort(pendingRemovals, new AnimatorOrderComparator(this));
            int i = 0;
            // After the loop, i equals the number of removals; the delays below come to
            // mRemoveDuration whatever that count is.
            for (final RecyclerView.ViewHolder holder : pendingRemovals) {
                dispatchRemoveStarting(holder, i);
                removingHolders.add(holder);
                ++i;
            }
            pendingRemovals.clear();
            if (movesPending) {
                // Copying into a new batch lets pendingMoves be cleared and refilled by the next
                // layout pass while this batch waits for its delay.
                final ArrayList moves = new ArrayList();
                moves.addAll(pendingMoves);
                movesList.add(moves);
                pendingMoves.clear();
                MoveRunnable moveRunnable = new MoveRunnable(this, moves);
                if (removalsPending) {
                    // The runnable is posted on the first move's item view; the batch cannot be
                    // empty here because movesPending was true.
                    ViewAnimator.postOnAnimationDelayed(((MoveInfo) moves.get(0)).holder.itemView, moveRunnable, i * 0 + mRemoveDuration);
                } else {
                    moveRunnable.run();
                }
            }
            if (changesPending) {
                final ArrayList changes = new ArrayList();
                changes.addAll(pendingChanges);
                changesList.add(changes);
                pendingChanges.clear();
                PendingAnimationStarter changeRunnable = new PendingAnimationStarter(this, changes);
                if (removalsPending) {
                    ViewAnimator.postOnAnimationDelayed(((ChangeInfo) changes.get(0)).oldHolder.itemView, changeRunnable, i * 0 + mRemoveDuration);
                } else {
                    changeRunnable.run();
                }
            }
            if (additionsPending) {
                final ArrayList additions = new ArrayList();
                // Additions are ordered with ViewHolderPositionComparator before the batch is
                // copied.
                Collections.sort(pendingAdditions, new ViewHolderPositionComparator(this));
                additions.addAll(pendingAdditions);
                additionsList.add(additions);
                pendingAdditions.clear();
                AddRunnable addRunnable = new AddRunnable(this, additions);
                if (removalsPending || movesPending || changesPending) {
                    long removeDelay;
                    if (removalsPending) {
                        removeDelay = i * 0 + mRemoveDuration;
                    } else {
                        removeDelay = 0L;
                    }
                    long moveDelay;
                    if (movesPending) {
                        moveDelay = mMoveDuration;
                    } else {
                        moveDelay = 0L;
                    }
                    // For example, with removals, moves and changes all pending and durations of
                    // 120 for remove, 250 for move and 300 for change, additions start after 120 +
                    // max(250, 300) = 420 ms. With only moves pending, they start after 250 ms.
                    final long totalDelay = removeDelay + Math.max(moveDelay, changesPending ? mChangeDuration : 0L);
                    ViewAnimator.postOnAnimationDelayed(((RecyclerView.ViewHolder) additions.get(0)).itemView, addRunnable, totalDelay);
                } else {
                    addRunnable.run();
                }
            }
        }
    }

    /**
     * Walks backwards so list.remove does not skip the next entry. An entry is dropped only after
     * both its holders are cleared: ending old holder A of an A-to-B change keeps the entry for B.
     */
    public final void endChangeAnimationsForHolder(List<ChangeInfo> list, RecyclerView.ViewHolder holder) {
        int size = list.size();
        while (--size >= 0) {
            ChangeInfo changeInfo = list.get(size);
            if (endChangeAnimation(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

    /**
     * newHolder is checked first. The matching side is nulled, its view is set to alpha 1 and zero
     * translation, and it is reported finished. Returns false when the holder is on neither side.
     */
    public final boolean endChangeAnimation(ChangeInfo changeInfo, RecyclerView.ViewHolder holder) {
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder != holder) {
            return false;
        } else {
            changeInfo.oldHolder = null;
        }
        ViewAnimator.setAlpha(holder.itemView, 1.0f);
        holder.itemView.setTranslationX(0.0f);
        holder.itemView.setTranslationY(0.0f);
        dispatchAnimationFinished(holder);
        return true;
    }

    @Override
    public void endAnimations() {
        int size = pendingMoves.size();
        while (--size >= 0) {
            MoveInfo moveInfo = pendingMoves.get(size);
            View view = moveInfo.holder.itemView;
            ViewAnimator.setTranslationY(view, 0.0f);
            view.setTranslationX(0.0f);
            dispatchAnimationFinished(moveInfo.holder);
            pendingMoves.remove(size);
        }
        size = pendingRemovals.size();
        while (--size >= 0) {
            dispatchAnimationFinished(pendingRemovals.get(size));
            pendingRemovals.remove(size);
        }
        size = pendingAdditions.size();
        while (--size >= 0) {
            RecyclerView.ViewHolder holder = pendingAdditions.get(size);
            resetView(holder.itemView);
            dispatchAnimationFinished(holder);
            pendingAdditions.remove(size);
        }
        size = pendingChanges.size();
        while (--size >= 0) {
            ChangeInfo changeInfo = pendingChanges.get(size);
            if (changeInfo.oldHolder != null) {
                endChangeAnimation(changeInfo, changeInfo.oldHolder);
            }
            if (changeInfo.newHolder != null) {
                endChangeAnimation(changeInfo, changeInfo.newHolder);
            }
        }
        pendingChanges.clear();
        if (isRunning()) {
            size = movesList.size();
            while (--size >= 0) {
                ArrayList<MoveInfo> moves = movesList.get(size);
                int count = moves.size();
                while (--count >= 0) {
                    MoveInfo moveInfo = moves.get(count);
                    View view = moveInfo.holder.itemView;
                    ViewAnimator.setTranslationY(view, 0.0f);
                    view.setTranslationX(0.0f);
                    dispatchAnimationFinished(moveInfo.holder);
                    moves.remove(count);
                    if (moves.isEmpty()) {
                        movesList.remove(moves);
                    }
                }
            }
            size = additionsList.size();
            while (--size >= 0) {
                ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(size);
                int count = additions.size();
                while (--count >= 0) {
                    RecyclerView.ViewHolder holder = additions.get(count);
                    ViewAnimator.setAlpha(holder.itemView, 1.0f);
                    dispatchAnimationFinished(holder);
                    if (count < additions.size()) {
                        additions.remove(count);
                    }
                    if (additions.isEmpty()) {
                        additionsList.remove(additions);
                    }
                }
            }
            size = changesList.size();
            while (--size >= 0) {
                ArrayList<ChangeInfo> changes = changesList.get(size);
                int count = changes.size();
                while (--count >= 0) {
                    ChangeInfo changeInfo = changes.get(count);
                    if (changeInfo.oldHolder != null) {
                        endChangeAnimation(changeInfo, changeInfo.oldHolder);
                    }
                    if (changeInfo.newHolder != null) {
                        endChangeAnimation(changeInfo, changeInfo.newHolder);
                    }
                    if (changes.isEmpty()) {
                        changesList.remove(changes);
                    }
                }
            }
            // Running view animations on holders in all four lists are cancelled before the final
            // notification.
            cancelAnimations(removingHolders);
            cancelAnimations(movingHolders);
            cancelAnimations(addingHolders);
            cancelAnimations(changingHolders);
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewAnimator.animate(holder.itemView).cancel();
        // Iterates backwards so pendingMoves.remove(i) keeps the remaining indices valid.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                holder.itemView.setTranslationY(0.0f);
                holder.itemView.setTranslationX(0.0f);
                dispatchAnimationFinished(holder);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimationsForHolder(pendingChanges, holder);
        if (pendingRemovals.remove(holder)) {
            resetView(holder.itemView);
            dispatchAnimationFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            resetView(holder.itemView);
            dispatchAnimationFinished(holder);
        }
        for (int size = changesList.size() - 1; size >= 0; size--) {
            ArrayList<ChangeInfo> changes = changesList.get(size);
            endChangeAnimationsForHolder(changes, holder);
            if (changes.isEmpty()) {
                changesList.remove(size);
            }
        }
        for (int size = movesList.size() - 1; size >= 0; size--) {
            ArrayList<MoveInfo> moves = movesList.get(size);
            for (int j = moves.size() - 1; j >= 0; j--) {
                if (moves.get(j).holder == holder) {
                    holder.itemView.setTranslationY(0.0f);
                    holder.itemView.setTranslationX(0.0f);
                    dispatchAnimationFinished(holder);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesList.remove(size);
                    }
                    // Only the first match in a batch is handled before moving on to the next
                    // batch.
                    break;
                }
            }
        }
        for (int size = additionsList.size() - 1; size >= 0; size--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(size);
            if (additions.remove(holder)) {
                resetView(holder.itemView);
                dispatchAnimationFinished(holder);
                if (additions.isEmpty()) {
                    additionsList.remove(size);
                }
            }
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty()
                || !movingHolders.isEmpty() || !removingHolders.isEmpty() || !addingHolders.isEmpty() || !changingHolders.isEmpty()
                || !movesList.isEmpty() || !additionsList.isEmpty() || !changesList.isEmpty();
    }

    @SuppressLint("RestrictedApi")
    public final void resetAnimation(final RecyclerView.ViewHolder holder) {
        holder.itemView.animate().setInterpolator(new ValueAnimator().getInterpolator());
        endAnimation(holder);
    }

    /**
     * Cancels each holder's view animation without removing the holder from the list.
     */
    public void cancelAnimations(List<RecyclerView.ViewHolder> holders) {
        for (int i = holders.size()-1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = holders.get(i);
            ViewAnimator.animate(holder.itemView).cancel();
        }
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(holder, payloads);
    }

    /**
     * Subclass hook run by animateAdd after the view is reset; returning false means the holder is
     * not queued.
     */
    public abstract boolean animateAddImpl(RecyclerView.ViewHolder holder);

    /**
     * fromX and fromY hold the start point that animateMove adjusted for prior translation.
     */
    public static class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * endChangeAnimation nulls oldHolder or newHolder as each side finishes; an entry with both
     * null is done.
     */
    public static class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder, newHolder;
        public int fromX, fromY, toX, toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Its end callback resets the view, reports the holder finished, drops it from removingHolders
     * and then checks whether the animator is idle. Cancel only resets the view.
     */
    public class RemoveAnimatorListener extends ViewListenerAdapter {
        public RecyclerView.ViewHolder holder;

        public RemoveAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
            resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            resetView(view);
            dispatchAnimationFinished(holder);
            removingHolders.remove(holder);
            dispatchFinishedIfIdle(RecyclerItemAnimator.this);
        }
    }

    /**
     * Follows the same sequence as RemoveAnimatorListener, but for addingHolders.
     */
    public class AddAnimatorListener extends ViewListenerAdapter {
        public RecyclerView.ViewHolder holder;

        public AddAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
            resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            resetView(view);
            dispatchAnimationFinished(holder);
            addingHolders.remove(holder);
            dispatchFinishedIfIdle(RecyclerItemAnimator.this);
        }
    }

    /**
     * Empty base for view property listeners, so subclasses override only the callbacks they use.
     */
    public static class ViewListenerAdapter implements ViewPropertyListener {

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }
    }

}
