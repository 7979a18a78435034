/*
 * Wraps one nested pre-scroll of an AppBarLayout so it can be fired later as a view action: the
 * constructor captures the behavior, coordinator, app bar, target view and vertical offset, and
 * each onViewAction call replays that same pre-scroll.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingTask implements ViewActionListener {

    @Override
    public boolean onViewAction(final View view, final ViewActionInfo actionInfo) {
        // Both arguments are ignored in favour of the captured fields; dx is 0, dy is offset, the
        // consumed array is a fresh scratch pair, and the final 1 is the non-touch scroll type in
        // the ViewCompat convention.
        this.behavior.onNestedPreScroll(this.layout, this.appBarLayout, this.view, 0, this.offset, new int[]{ 0, 0 }, 1);
        return true;
    }

    public final AppBarLayout.Behavior behavior;
    public final CoordinatorLayout layout;
    public final AppBarLayout appBarLayout;
    public final View view;
    public final int offset;

    public AppBarFlingTask(
            final AppBarLayout.Behavior behavior,
            final CoordinatorLayout layout,
            final AppBarLayout appBarLayout,
            final View view,
            final int offset
    ) {
        this.behavior = behavior;
        this.layout = layout;
        this.appBarLayout = appBarLayout;
        this.view = view;
        this.offset = offset;
    }

}
