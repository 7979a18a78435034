package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

/** A selectable file row under a date section (recycle bin, download cleaner): the file, its size and its check state. */
public abstract class SectionItem<E extends FileEntry> extends BaseItem<RecyclerView.ViewHolder> {

    public final E entry;
    public boolean selected;
    public long size;

    public SectionItem(E entry) {
        this.entry = entry;
        this.size = entry.getSize();
    }
}
