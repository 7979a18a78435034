package nc.renaelcrepus.tna.clean;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing in a sectioned list: a gap above every section header but the first, and below the last row. */
public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int space = CollectionUtils.dpToPx(12);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || !(adapter instanceof ItemAdapter)) {
            return;
        }
        if (position > 0 && ((ItemAdapter<?>) adapter).getItem(position) instanceof ExpandableItem) {
            outRect.top = space;
        }
        if (position == adapter.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
