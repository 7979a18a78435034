package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.GridLayoutManager;

/** Section headers of a PhotoRecyclerView take the whole row (3 spans), photo cells one span. */
public final class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoRecyclerView<?> recyclerView;

    public PhotoSpanSizeLookup(PhotoRecyclerView<?> recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getSpanSize(int position) {
        ApkAdapter<BaseItem> adapter = recyclerView.adapter;
        return adapter != null && adapter.getItem(position) instanceof PhotoSection ? 3 : 1;
    }
}
