// Stand-in for kotlin-stdlib's NaturalOrderComparator (renamed copy name): compares comparables in their natural order.
package nc.renaelcrepus.tna.clean;

import java.util.Comparator;

public final class NaturalOrder implements Comparator<Comparable<Object>> {

    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalOrder.INSTANCE;
    }
}
