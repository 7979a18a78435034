/*
 * Adapts a RecyclerView to ChildHelperCallback, so child counting, lookup and removal go straight
 * to the view group, with removal running the detach notifications first.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewAccessor implements ChildViewHelper.ChildHelperCallback {
    /// Fields

    public final RecyclerView recyclerView;

    /// Constructors

    public ChildViewAccessor(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /// Overrides

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public void removeChildAt(int i) {
        View child = recyclerView.getChildAt(i);
        // Detach hooks run while the child is still attached, so the RecyclerView and its adapter
        // see it before removeViewAt takes it out; if no child exists at i, the hooks are skipped
        // but removeViewAt still runs.
        if (child != null) {
            // RecyclerView.dispatchChildDetached is package-private: its public steps
            recyclerView.onChildDetachedFromWindow(child);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) adapter.onViewDetachedFromWindow(recyclerView.getChildViewHolder(child));
            child.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public View getChildAt(int i) {
        return recyclerView.getChildAt(i);
    }
}
