// Stand-in for the FlexibleAdapter library's FlexibleAdapter under another renamed name: the same adapter as ItemAdapter (an ApkAdapter, so rows of either form work), for lists of section headers with cells.
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class SectionAdapter<T extends BaseItem> extends ApkAdapter<T> {

    public SectionAdapter(List<?> items, Object listeners) {
        super(items, listeners);
    }

    public void initialize() {
        setupItems();
    }

    /** The section header row at position (an expandable item), or null for the cells under it. */
    public T getSectionHeader(int position) {
        T item = getItem(position);
        return item instanceof ExpandableItem ? item : null;
    }
}
