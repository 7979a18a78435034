/*
 * Window-insets listener for a CollapsingToolbarLayout: it records the latest insets on the layout
 * while the layout fits system windows, clears them otherwise, and returns the consumed insets.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

public class CollapsingInsetsListener implements WindowInsetsListener {
    public final CollapsingToolbarLayout toolbar;

    @Override
    public WindowInsetsWrapper applyInsets(View v, WindowInsetsWrapper insets) {
        CollapsingToolbarLayout toolbarLayout = this.toolbar;

        // The layout only keeps the insets while it fits system windows
        if (toolbarLayout == null || !ViewTransitionCompat.getFitsSystemWindows(toolbarLayout)) {
            if (!Objects.equals(toolbarLayout.lastInsets, null)) {
                toolbarLayout.lastInsets = null;
                toolbarLayout.requestLayout();
            }
        } else {
            // A layout pass is requested only when the stored insets actually change, so repeated
            // identical insets cause no extra layout.
            if (!Objects.equals(toolbarLayout.lastInsets, insets)) {
                toolbarLayout.lastInsets = insets;
                toolbarLayout.requestLayout();
            }
        }

        // Both branches reach this return, so the consumed insets come back whether or not they
        // were stored.
        return insets.consumeSystemWindowInsets();
    }

    public CollapsingInsetsListener(CollapsingToolbarLayout layout) {
        this.toolbar = layout;
    }
}
