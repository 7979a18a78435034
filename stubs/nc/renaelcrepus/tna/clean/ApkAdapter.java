// Stand-in for the FlexibleAdapter library's FlexibleAdapter under another renamed name: the same adapter as ItemAdapter.
// Rows that override the ApkAdapter forms of BaseItem's holder methods are reached only through an ApkAdapter (or its subclasses below).
package nc.renaelcrepus.tna.clean;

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
}
