// Stand-in for the discrete-scrollview library's DiscreteScrollView (not served): a horizontal RecyclerView that snaps one item to its centre, tells its listeners which item is centred and runs the item transformer as the items move.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<?>> onItemChangedListeners = new ArrayList<>();
    private final Interpolator snapInterpolator = new DecelerateInterpolator();
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;
    private boolean slideOnFling;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
    }

    /** How long moving the items by one item width takes when snapping. */
    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    /** true: a fling slides freely over several items, then snaps; false: a fling moves one item on. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        currentItem = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (padToCentreItems()) {
            super.onLayout(changed, l, t, r, b);
        }
        applyItemTransformer();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrentItem();
        }
    }

    // Pads both sides so that exactly one item fits between the paddings: the first and last items can then
    // reach the centre, and the layout manager's start (where scrollToPosition puts an item) is the centre.
    private boolean padToCentreItems() {
        View child = getChildAt(0);
        Adapter adapter = getAdapter();
        if (child == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int side = Math.max(0, (getWidth() - child.getWidth()) / 2);
        if (side == getPaddingLeft() && side == getPaddingRight()) {
            return false;
        }
        int position = currentItem != NO_POSITION ? currentItem : Math.max(0, getChildAdapterPosition(child));
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(Math.min(position, adapter.getItemCount() - 1), 0);
        return true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View centre = findCentreChild();
        if (centre == null) {
            return;
        }
        int dx = offsetFromCentre(centre);
        if (dx != 0) {
            snapBy(dx, centre.getWidth());
        } else {
            updateCurrentItem();
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling) {
            return super.fling(velocityX, velocityY);
        }
        View centre = findCentreChild();
        if (centre == null || Math.abs(velocityX) < getMinFlingVelocity()) {
            return false;
        }
        int position = getChildAdapterPosition(centre);
        int dx = offsetFromCentre(centre);
        // The next item in the fling's direction that hasn't passed the centre yet.
        int target = velocityX > 0 ? (dx > 0 ? position : position + 1) : (dx < 0 ? position : position - 1);
        target = Math.max(0, Math.min(target, getAdapter().getItemCount() - 1));
        int distance = dx + (target - position) * centre.getWidth();
        if (distance == 0) {
            return false;
        }
        snapBy(distance, centre.getWidth());
        return true;
    }

    private void snapBy(int dx, int itemWidth) {
        int duration = (int) Math.max(1, (long) itemTransitionTimeMillis * Math.abs(dx) / Math.max(1, itemWidth));
        smoothScrollBy(dx, 0, snapInterpolator, duration);
    }

    private int offsetFromCentre(View child) {
        return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
    }

    @Nullable
    private View findCentreChild() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(offsetFromCentre(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = offsetFromCentre(child) / (float) Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    @SuppressWarnings("unchecked")
    private void updateCurrentItem() {
        View centre = findCentreChild();
        if (centre == null) {
            return;
        }
        int position = getChildAdapterPosition(centre);
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        ViewHolder holder = getChildViewHolder(centre);
        for (OnItemChangedListener<?> listener : new ArrayList<>(onItemChangedListeners)) {
            ((OnItemChangedListener<ViewHolder>) listener).onCurrentItemChanged(holder, position);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        /** Called when another item has settled in the centre. */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
