/*
 * Watches drags inside this RelativeLayout and takes over an upward drag once the list below has
 * nothing left to scroll. It locates the first RecyclerView and the first CoordinatorLayout in its
 * subtree at construction and again after every child is added, searching depth-first in child
 * order. onInterceptTouchEvent records the first pointer on ACTION_DOWN and checks each
 * ACTION_MOVE. It claims the gesture when the list cannot scroll down, its last visible item ends
 * above the coordinator's bottom edge, and the finger has moved up by more than the touch slop.
 * After that, onTouchEvent consumes the move events, so the children stop receiving the drag.
 */
package com.oh.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class OverScrollLayout extends RelativeLayout {

    public static final String TAG =
            XorDecoder.decodeXor(new byte[]{},
                    new byte[]{});

    /**
     * Reused buffers for getLocationOnScreen, for the last visible item and the coordinator, so
     * each move event avoids allocating new arrays.
     */
    public final int[] firstLocation;
    public final int[] secondLocation;
    public int touchSlop;
    /**
     * Holds -1 when no gesture is being tracked; it is set on ACTION_DOWN and cleared on
     * ACTION_UP.
     */
    public int activePointerId = -1;

    public RecyclerView recyclerView;
    public View coordinatorView;
    public float downY;

    public OverScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        firstLocation = new int[2];
        secondLocation = new int[2];

        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        findRecyclerView(this);
        findCoordinatorLayout(this);
    }

    /**
     * Both add paths repeat the searches so that views added after construction, including those
     * from inflation, are found; a field keeps its old value if the new search finds nothing.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        findRecyclerView(this);
        findCoordinatorLayout(this);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        boolean added = super.addViewInLayout(child, index, params, preventRequestLayout);
        findRecyclerView(this);
        findCoordinatorLayout(this);
        return added;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Preconditions.checkNotNullParameter(ev, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Tracks the first pointer of the gesture, and its Y becomes the reference point
                // for the upward-drag distance.
                activePointerId = ev.getPointerId(0);
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex >= 0) {
                    float y = ev.getY(pointerIndex);
                    downY = y;
                } else {
                    downY = -1;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) {
                    return false;
                }
                int pointerIndex = ev.findPointerIndex(activePointerId);
                float y = (pointerIndex < 0) ? -1 : ev.getY(pointerIndex);
                if (y == -1) {
                    return false;
                }
                // The list is at its end and its last item ends above the coordinator's bottom edge
                boolean pullUp = false;
                if (recyclerView != null && coordinatorView != null
                        && !recyclerView.canScrollVertically(1)) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        View view = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition());
                        if (view != null) {
                            view.getLocationOnScreen(firstLocation);
                            coordinatorView.getLocationOnScreen(secondLocation);
                            // Compares screen bottoms, e.g. an item at top 1500 with height 200
                            // ends at 1700, which is above a coordinator at 0 with height 1900, so
                            // pullUp is true.
                            if (firstLocation[1] + view.getHeight() < secondLocation[1] + coordinatorView.getHeight()) {
                                pullUp = true;
                            }
                        }
                    }
                }
                // The finger must also have risen more than the touch slop since ACTION_DOWN, e.g.
                // 600 to 580 is 20 px, which passes a slop of 16.
                if (pullUp && downY - y > touchSlop) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }
        }

        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        Preconditions.checkNotNullParameter(event, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Returns true at the first RecyclerView found depth-first from the given view, storing it in
     * recyclerView, which stops the search in the remaining siblings.
     */
    public boolean findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return true;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            if (childCount != 0) {
                for (int i = 0; i < childCount; i++) {
                    if (findRecyclerView(viewGroup.getChildAt(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works the same way as findRecyclerView, but for the first CoordinatorLayout, which is stored
     * as a plain View because only its screen position and height are read.
     */
    public boolean findCoordinatorLayout(View view) {
        if (view instanceof CoordinatorLayout) {
            coordinatorView = view;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return true;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            if (childCount != 0) {
                for (int i = 0; i < childCount; i++) {
                    if (findCoordinatorLayout(viewGroup.getChildAt(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
