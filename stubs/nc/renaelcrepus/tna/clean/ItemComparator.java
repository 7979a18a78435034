// Stand-in for the FlexibleAdapter library's position comparator (renamed copy not served): sorts adapter positions from the highest down.
package nc.renaelcrepus.tna.clean;

import java.util.Comparator;

public final class ItemComparator implements Comparator<Integer> {

    /** The adapter whose positions are sorted; the order does not depend on it. */
    public ItemComparator(ItemAdapter<?> adapter) {
    }

    @Override
    public int compare(Integer a, Integer b) {
        return Integer.compare(b, a);
    }
}
