// Stand-in for the FlexibleAdapter library's FlexibleAdapter under another renamed name: the same adapter as ItemAdapter (an ApkAdapter, so rows of either form work).
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class WheelListAdapter<T extends BaseItem> extends ApkAdapter<T> {

    public WheelListAdapter(List<?> items, Object listeners) {
        super(items, listeners);
    }

    public void prepareItems() {
        setupItems();
    }
}
