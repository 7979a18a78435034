// Stand-in for the FlexibleAdapter library's TopSnappedSmoothScroller (not served): scrolls smoothly until the target row reaches the top of the list.
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

final class TopSnappedSmoothScroller extends LinearSmoothScroller {

    TopSnappedSmoothScroller(Context context, int position) {
        super(context);
        setTargetPosition(position);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 100f / displayMetrics.densityDpi; // 100 ms per inch
    }

    static void start(RecyclerView recyclerView, RecyclerView.LayoutManager manager, int position) {
        manager.startSmoothScroll(new TopSnappedSmoothScroller(recyclerView.getContext(), position));
    }
}
