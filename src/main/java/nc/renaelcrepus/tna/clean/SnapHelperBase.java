/*
 * Snaps a RecyclerView so that, after scrolling settles, the view chosen by the subclass sits at
 * its snap position. attachToRecyclerView registers the scroll listener and this object as the
 * fling listener, and snaps once at once. When the list goes idle after real movement,
 * snapToTargetExistingView asks findSnapView for the target view and calculateDistanceToFinalSnap
 * for the remaining {dx, dy}, then smooth-scrolls that distance.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SnapHelperBase extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // The flag is set only by non-zero movement, so an idle state reached without any
        // scrolling does not trigger a snap.
        public boolean scrolled = false;

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            // State 0 is RecyclerView's idle state; the flag is cleared before snapping, and the
            // snap's own smooth scroll sets it again, but by its end the remaining distance is
            // zero, so no further scroll starts.
            if (newState == 0 && scrolled) {
                scrolled = false;
                snapToTargetExistingView();
            }
        }
    };

    public void snapToTargetExistingView() {
        RecyclerView recyclerView = this.recyclerView;

        RecyclerView.LayoutManager layoutManager;
        View targetSnapView;
        int[] snapDistance;

        if (recyclerView == null) {
            return;
        }

        layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        targetSnapView = findSnapView(layoutManager);
        // A null snap view from the subclass means there is nothing to align, and no scroll
        // happens.
        if (targetSnapView == null) {
            return;
        }

        // The subclass must return at least two entries, x then y; a zero distance on both axes
        // skips the scroll.
        snapDistance = calculateDistanceToFinalSnap(layoutManager, targetSnapView);
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1], null, RecyclerView.UNDEFINED_DURATION);
        }
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) throws IllegalStateException {
        // Attaching the same RecyclerView again returns early, so listeners are never registered
        // twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        final RecyclerView previousRecyclerView = this.recyclerView;
        // The previous RecyclerView is released first: its scroll listener is removed and its
        // fling listener cleared.
        if (previousRecyclerView != null) {
            previousRecyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }

        this.recyclerView = recyclerView;

        if (this.recyclerView != null) {
            if (this.recyclerView.getOnFlingListener() != null) {
                // Only one fling listener can be set on a RecyclerView, so attaching to one that
                // already has another listener throws.
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.addOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(this);
            new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // An initial snap aligns a list that is already resting away from a snap position.
            snapToTargetExistingView();
        }
    }

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);
}
