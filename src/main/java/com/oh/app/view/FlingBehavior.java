/*
 * Adjusts how an AppBarLayout answers flings from a nested scrolling child. onNestedPreScroll
 * stores the latest vertical drag direction in scrollingDown. onNestedFling reads that flag and
 * flips a fling's sign when the two disagree. For RecyclerView targets it also decides whether an
 * upward fling counts as consumed, then hands everything to the base behavior.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Upward flings are marked consumed once the first attached child's adapter position exceeds
     * this value, that is, at position 4 or later.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    public boolean scrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        Preconditions.checkNotNull(coordinatorLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(appBarLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(target, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Reverse the fling when it runs against the last scroll direction
        float vel = velocityY;
        // Example: -1500 with scrollingDown true becomes 1500, and 1500 with scrollingDown false
        // becomes -1500. A velocity of 0 is left as it is.
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            vel = velocityY * -1;
        }
        // Only this branch rewrites consumed; every other fling keeps the caller's value.
        // getChildAt(0) is the first attached child, which need not be adapter item 0.
        if (target instanceof RecyclerView && vel < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            View firstView = recyclerView.getChildAt(0);
            Preconditions.checkNotNullView(firstView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // the list is still well below its top: it takes the fling, the app bar stays collapsed
            consumed = recyclerView.getChildAdapterPosition(firstView) > TOP_CHILD_FLING_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, vel, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        AppBarLayout appBarLayout = (AppBarLayout) child;
        Preconditions.checkNotNull(coordinatorLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(appBarLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(target, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(consumed, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Set after the base class has scrolled, and a dy of 0 counts as not scrolling down.
        scrollingDown = dy > 0;
    }
}
