/*
 * Groups four view caches: one state per view, views by integer id, a recycled-view holder created
 * with 10, and views keyed by string.
 */
package nc.renaelcrepus.tna.clean;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

    public final ResultCallback3<View, ViewState> viewStates = new ResultCallback3<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final HolderSparseArray<View> recycledViews = new HolderSparseArray<>(10);
    public final ResultCallback3<String, View> viewsByName = new ResultCallback3<>();
    
    public ViewCache() {

    }
}
