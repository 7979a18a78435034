package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The photo list of ImagePreviewActivity: age sections of photo cells in a 3-column grid. */
public final class PhotoRecyclerView<T extends ScannedFile> extends RecyclerView {
    public final List<PhotoSection<PhotoItem<T>>> sections = new ArrayList<>();
    public ApkAdapter<BaseItem> adapter;

    /** Kotlin default-arguments form: mask bit 2 drops attrs, bit 4 drops defStyleAttr. */
    public PhotoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /** Total size of the selected photos of all sections. */
    public long getSelectedSize() {
        long size = 0;
        for (PhotoSection<PhotoItem<T>> section : sections) {
            for (PhotoItem<T> item : section.items) {
                if (item.selected) {
                    size += item.item.getSize();
                }
            }
        }
        return size;
    }
}
