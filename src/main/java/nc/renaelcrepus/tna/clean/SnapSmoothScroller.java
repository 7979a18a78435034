/*
 * Smooth scroller for a RecyclerView that, once the target view is laid out, snaps it into place
 * with a decelerating animation. The signs of targetVector's x and y choose the horizontal and
 * vertical snap preference, calculateDxForSnap and calculateDyForSnap turn each preference into a
 * pixel distance along an axis the layout manager can scroll, and the straight-line distance sets
 * the duration.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnapSmoothScroller extends LinearSmoothScroller {
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public float millisecondsPerPixel;
    /**
     * The speed per pixel is computed once from the display metrics and then reused for every
     * later duration.
     */
    public boolean speedCalculated = false;
    public final DisplayMetrics displayMetrics;
    public int unusedFlagA = 0;
    public int unusedFlagB = 0;
    public PointF targetVector;

    public SnapSmoothScroller(Context context) {
        super(context);
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        PointF pointF = this.targetVector;
        int i;
        float f;
        // A positive x snaps the view's end, a negative x its start, and a missing vector or zero
        // x only brings the view fully into view.
        if (pointF != null && (f = pointF.x) != 0.0f) {
            i = f > 0.0f ? 1 : -1;
        } else {
            i = 0;
        }
        int calculateDxForSnap = calculateDxForSnap(view, i);
        int calculateDyForSnap = calculateDyForSnap(view, getVerticalSnapPreference());
        // The two axis distances are combined into one straight-line length, truncated to whole
        // pixels.
        int sqrt = (int) Math.sqrt((double) ((calculateDxForSnap * calculateDxForSnap) + (calculateDyForSnap * calculateDyForSnap)));
        // Deceleration takes longer than linear scrolling over the same distance
        int duration = (int) Math.ceil(calculateTimeForDeceleration(sqrt) / 0.3356);
        // A zero distance gives zero duration, so the action is left unchanged.
        if (duration > 0) {
            action.update(-calculateDxForSnap, -calculateDyForSnap, duration, this.decelerateInterpolator);
        }
    }

    public int getVerticalSnapPreference() {
        PointF pointF = this.targetVector;
        if (pointF == null || pointF.y == 0.0f) {
            return 0;
        }
        return pointF.y > 0.0f ? 1 : -1;
    }

    public int calculateDxForSnap(View view, int i) {
        RecyclerView.LayoutManager mVar = getLayoutManager();
        if (!(mVar == null || !mVar.canScrollHorizontally())) {
            RecyclerView.LayoutParams nVar = (RecyclerView.LayoutParams) view.getLayoutParams();
            return calculateDistanceToSnap(mVar.getDecoratedLeft(view) - nVar.leftMargin, mVar.getDecoratedRight(view) + nVar.rightMargin, mVar.getPaddingLeft(), mVar.getWidth() - mVar.getPaddingRight(), i);
        }
        return 0;
    }

    public int calculateDyForSnap(View view, int i) {
        RecyclerView.LayoutManager mVar = getLayoutManager();
        if (!(mVar == null || !mVar.canScrollVertically())) {
            RecyclerView.LayoutParams nVar = (RecyclerView.LayoutParams) view.getLayoutParams();
            return calculateDistanceToSnap(mVar.getDecoratedTop(view) - nVar.topMargin, mVar.getDecoratedBottom(view) + nVar.bottomMargin, mVar.getPaddingTop(), mVar.getHeight() - mVar.getPaddingBottom(), i);
        }
        return 0;
    }

    /**
     * Takes the view's start and end, the parent's start and end, and a preference: -1 aligns the
     * view start with the parent start, 1 aligns the view end with the parent end, and 0 gives the
     * smallest move that brings the view fully into view.
     */
    public int calculateDistanceToSnap(int i, int i2, int i3, int i4, int i5) {
        if (i5 == -1) {
            return i3 - i;
        }
        // For example, a view spanning 50 to 250 in a parent spanning 0 to 200 gives 0 - 50 = -50,
        // which is not positive, then 200 - 250 = -50, which is returned.
        if (i5 == 0) {
            int i6 = i3 - i;
            if (i6 > 0) {
                return i6;
            }
            int i7 = i4 - i2;
            if (i7 < 0) {
                return i7;
            }
            return 0;
        } else if (i5 == 1) {
            return i4 - i2;
        } else {
            throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    public int calculateTimeForDeceleration(int i) {
        float abs = (float) Math.abs(i);
        if (!this.speedCalculated) {
            this.millisecondsPerPixel = calculateSpeedPerPixel(this.displayMetrics);
            this.speedCalculated = true;
        }
        return (int) Math.ceil((double) (abs * this.millisecondsPerPixel));
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics2) {
        // For example, 480 dpi gives about 0.052 ms per pixel; denser screens give fewer
        // milliseconds per pixel.
        return 25.0f / ((float) displayMetrics2.densityDpi);
    }
}
