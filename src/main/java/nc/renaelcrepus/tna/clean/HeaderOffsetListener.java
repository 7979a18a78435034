/*
 * Moves an AppBarLayout's header as a ValueAnimator runs: on each frame it passes the animator's
 * current value to the behavior's setHeaderTopBottomOffset for the stored coordinator layout and
 * app bar.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class HeaderOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout layout;
    public final AppBarLayout appBar;

    public HeaderOffsetListener(AppBarLayout.BaseBehavior behavior, CoordinatorLayout layout, AppBarLayout appBar) {
        this.behavior = behavior;
        this.layout = layout;
        this.appBar = appBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with int values, such as ValueAnimator.ofInt. A float
        // animator would throw ClassCastException here.
        this.behavior.setHeaderTopBottomOffset(this.layout, this.appBar, (Integer) animation.getAnimatedValue());
    }
}
