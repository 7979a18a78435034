/*
 * Holds shared full-size margin layout params and a LinearLayoutManager reference, and checks
 * whether any view in a tree has a running layout transition.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LayoutTransitionUtil {
    /**
     * A single static instance, with all margins set to zero in the static block. Every user
     * shares it, so changing it changes it everywhere.
     */
    public static final ViewGroup.MarginLayoutParams MATCH_PARAMS = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public LinearLayoutManager layoutManager;

    static {
        MATCH_PARAMS.setMargins(0, 0, 0, 0);
    }

    public LayoutTransitionUtil(LinearLayoutManager manager) {
        layoutManager = manager;
    }

    // True if this view or any descendant has a layout transition in progress
    public static boolean isLayoutChanging(View view) {
        // Searches depth-first and returns at the first group whose transition is changing layout;
        // a plain View always gives false.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            LayoutTransition transition = group.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) return true;
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                if (isLayoutChanging(group.getChildAt(index))) return true;
            }
        }
        return false;
    }
}
