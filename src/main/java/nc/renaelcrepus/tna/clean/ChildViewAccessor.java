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
        if (child != null) {
            recyclerView.㕜(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public View getChildAt(int i) {
        return recyclerView.getChildAt(i);
    }
}
