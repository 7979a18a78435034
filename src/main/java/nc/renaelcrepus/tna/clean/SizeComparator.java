/*
 * Compares app items by size with operands swapped, reversing the comparison order.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Comparator;

public final class SizeComparator<T> implements Comparator
{
    @Override
    public final int compare(Object one, Object two)
    {
        return CollectionUtils.compareValues(((AppItem)two).size, ((AppItem)one).size);
    }
}
