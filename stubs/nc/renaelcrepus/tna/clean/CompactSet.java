// Stand-in for androidx collection's ArraySet under the copies' name (ArraySet is final, so this set hands on to one).
package nc.renaelcrepus.tna.clean;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public class CompactSet<E> extends AbstractSet<E> {
    private final ArraySet<E> set;

    public CompactSet(int capacity) {
        set = new ArraySet<>(capacity);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }

    @Override
    public boolean add(E element) {
        return set.add(element);
    }

    @Override
    public boolean remove(Object element) {
        return set.remove(element);
    }

    @Override
    public boolean contains(Object element) {
        return set.contains(element);
    }

    @Override
    public void clear() {
        set.clear();
    }
}
