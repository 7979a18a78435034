// Stand-in for the FlexibleAdapter library's FlexibleLayoutManager (renamed copy not served): orientation, span count and visible positions of a Linear/Grid/StaggeredGrid layout manager, under ColorIndexProvider's names.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LayoutHelper implements ColorIndexProvider {
    public final RecyclerView.LayoutManager layoutManager;

    public LayoutHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** The orientation: 0 horizontal, 1 vertical (also for other layout managers). */
    @Override
    public int getRed() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        return RecyclerView.VERTICAL;
    }

    /** The first completely visible adapter position (the smallest over the spans). */
    @Override
    public int getAlpha() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null));
        }
        return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
    }

    /** The span count: 1 for a linear layout. */
    @Override
    public int getBlue() {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /** The first visible adapter position (the smallest over the spans). */
    @Override
    public int getGreen() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        }
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    /** The last visible adapter position (the largest over the spans). */
    @Override
    public int getValue() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int position = positions[0];
            for (int p : positions) {
                position = Math.max(position, p);
            }
            return position;
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    private static int min(int[] positions) {
        int position = positions[0];
        for (int p : positions) {
            position = Math.min(position, p);
        }
        return position;
    }
}
