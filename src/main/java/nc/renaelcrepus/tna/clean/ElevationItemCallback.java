/*
 * Draws a RecyclerView item during a touch gesture. While the gesture is active and the view has
 * no saved-elevation tag, it lifts the view one unit above its highest sibling and stores the
 * view's original elevation in that tag. On every call it moves the view by dX and dY.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

public class ElevationItemCallback implements Marker5 {
    public static final Marker5 DEFAULT = new ElevationItemCallback();

    public void onChildDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            // The tag marks that this drag has already lifted the view, so later frames skip the
            // lift and keep the first saved original.
            if (view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                Float originalElevation = ViewTransitionCompat.getElevation(view);
                // Starting at 0 means siblings at zero or below never count, so the lift is at
                // least 1. Siblings at 2 and 4 give 5.
                float newElevation = 0.0f;
                int childCount = recyclerView.getChildCount();

                // Raise the dragged item above every other child
                for(int i = 0; i < childCount; ++i) {
                    View child = recyclerView.getChildAt(i);
                    if (child != view) {
                        float currentElevation = ViewTransitionCompat.getElevation(child);
                        if (currentElevation > newElevation) {
                            newElevation = currentElevation;
                        }
                    }
                }

                view.setElevation(newElevation + 1.0f);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

}
