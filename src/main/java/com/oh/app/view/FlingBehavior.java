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

    public boolean scrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        Preconditions.checkNotNull(coordinatorLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(appBarLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(target, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Reverse the fling when it runs against the last scroll direction
        float vel = velocityY;
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            vel = velocityY * -1;
        }
        if (target instanceof RecyclerView && vel < 0) {
            View firstView = ((RecyclerView) target).getChildAt(0);
            Preconditions.checkNotNullView(firstView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(firstView);
            if (holder != null) {
                holder.ᮞ();
            }
        }

        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        Preconditions.checkNotNull(coordinatorLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(appBarLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(target, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(consumed, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        scrollingDown = dy > 0;
    }
}
