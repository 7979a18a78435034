/*
 * A smooth scroller that sets its own speed per pixel and snap preference, and aims its scroll
 * vector along one axis toward the target. The helper, built from the layout manager, picks the
 * axis and the reference position.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

public class DirectionalSmoothScroller extends SnapSmoothScroller {
    public PointF vector = new PointF(0, 0);
    public ColorIndexProvider helper;

    public DirectionalSmoothScroller(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context);
        helper = new LayoutHelper(layoutManager);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displaymetrics) {
        // Time per pixel falls as density rises: 400 dpi gives 0.25, 200 dpi gives 0.5.
        return 100f / displaymetrics.densityDpi;
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Targets before helper.getAlpha() get -1, and all others, including an equal one, get 1;
        // with alpha 10 and target 4 the direction is -1. getRed() of 0 puts it on x, otherwise on
        // y.
        int direction = targetPosition < helper.getAlpha() ? -1 : 1;
        if (helper.getRed() == 0) {
            vector.set(direction, 0);
        } else {
            vector.set(0, direction);
        }
        // The same PointF is reused and returned on every call, so the next call overwrites the
        // vector a caller holds.
        return vector;
    }
}
