package nc.renaelcrepus.tna.clean;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Vertical space between the done page's recommendation cards. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space = CollectionUtils.dp(8);
    /** Rows before this position are set apart from the rest by an extra gap (the antivirus risks); 0 = none. */
    private final int groupSize;

    public SpacingItemDecoration() {
        this(0);
    }

    public SpacingItemDecoration(int groupSize) {
        this.groupSize = groupSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(space, position == 0 || groupSize > 0 && position == groupSize ? space : 0, space, space);
    }
}
