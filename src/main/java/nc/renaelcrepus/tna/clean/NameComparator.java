/*
 * Compares app items by label, the first item's against the second's.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Comparator;

public final class NameComparator<T> implements Comparator
{
    @Override
    public final int compare(Object one, Object two)
    {
        return CollectionUtils.compareValues(((AppItem)one).label, ((AppItem)two).label);
    }
}
