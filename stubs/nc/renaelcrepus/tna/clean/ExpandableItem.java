// Stand-in for the FlexibleAdapter library's IExpandable (renamed copy not served): a row whose sub-items the ItemAdapter shows under it while it is
// expanded. Implementors override one name of each pair; the adapter reads isExpanded/setExpanded/getSubItems.
package nc.renaelcrepus.tna.clean;

import java.util.Collections;
import java.util.List;

public interface ExpandableItem {

    default boolean isExpanded() {
        return isLastItem();
    }

    default void setExpanded(boolean expanded) {
        setLastItem(expanded);
    }

    // BlackListItem's names for the expanded flag.
    default boolean isLastItem() {
        return false;
    }

    default void setLastItem(boolean expanded) {
    }

    default int getExpansionLevel() {
        return 0;
    }

    // Sub-items: getSubItems -> getItems -> getChildren.
    default List<?> getSubItems() {
        return getItems();
    }

    default List<?> getItems() {
        return getChildren();
    }

    default List<?> getChildren() {
        return Collections.emptyList();
    }
}
