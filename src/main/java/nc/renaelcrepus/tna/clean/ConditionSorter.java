package nc.renaelcrepus.tna.clean;

import java.util.Comparator;

/** Orders conditions by how often the user followed them, most first; ties keep their order. */
public final class ConditionSorter<T extends Condition2> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        return Integer.compare(second.getCount(), first.getCount());
    }
}
