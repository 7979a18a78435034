// Stand-in for the FlexibleAdapter library's FlexibleAdapter under another renamed name: the same adapter as ItemAdapter.
// Rows that override the ApkAdapter forms of BaseItem's holder methods are reached only through an ApkAdapter (or its subclasses below).
package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ApkAdapter<T extends BaseItem> extends ItemAdapter<T> {

    public ApkAdapter(List<?> items) {
        super(items);
    }

    public ApkAdapter(List<?> items, Object listeners) {
        super(items, listeners);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setListener(listener);
    }

    // FlexibleAdapter's endless-scroll state under the names its load-more runnable copy (ProgressDispatcher) reads.

    /** FlexibleAdapter's handler; message 8 is its "load more complete". */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The progress item shown while more items load, or null. */
    public BaseItem scheduler;
    /** More items load at the top (the progress item is a scrollable header) instead of the bottom. */
    public boolean batchMode;
    /** The scrollable headers and footers around the main items. */
    public final List<Object> pendingItems = new ArrayList<>();
    public final List<Object> currentItems = new ArrayList<>();
    /** Told when more items should load. */
    public ScrollCallback scrollCallback;
    /** Items loaded per page; 0 when loading is not paged. */
    public int spanCount;

    /** FlexibleAdapter's EndlessScrollListener. */
    public interface ScrollCallback {
        void onScroll(int lastPosition, int currentPage);
    }

    /** The number of main items: all rows but the scrollable headers and footers. */
    public int getFirstVisiblePosition() {
        return getItemCount() - pendingItems.size() - currentItems.size();
    }
}
