// Stand-in for libGDX's ObjectMap.Entries of the cuckoo-hash era (see BaseMap): walks the table and the stash.
package nc.renaelcrepus.tna.clean;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BaseEntryIterator<K, V> implements Iterator<BaseEntry<K, V>> {
    public final BaseMap<K, V> map;
    public final BaseEntry<K, V> entry = new BaseEntry<>();
    public boolean hasNext;
    public boolean valid = true;
    public int nextIndex;
    public int currentIndex;

    public BaseEntryIterator(BaseMap<K, V> map) {
        this.map = map;
        reset();
    }

    public void reset() {
        currentIndex = -1;
        nextIndex = -1;
        findNextIndex();
    }

    void findNextIndex() {
        hasNext = false;
        K[] keyTable = map.keyTable;
        for (int n = map.capacity + map.stashSize; ++nextIndex < n; ) {
            if (keyTable[nextIndex] != null) {
                hasNext = true;
                break;
            }
        }
    }

    @Override
    public boolean hasNext() {
        if (!valid) throw new BufferException("#iterator() cannot be used nested.");
        return hasNext;
    }

    @Override
    public BaseEntry<K, V> next() {
        if (!hasNext) throw new NoSuchElementException();
        if (!valid) throw new BufferException("#iterator() cannot be used nested.");
        entry.key = map.keyTable[nextIndex];
        entry.value = map.valueTable[nextIndex];
        currentIndex = nextIndex;
        findNextIndex();
        return entry;
    }

    @Override
    public void remove() {
        if (currentIndex < 0) throw new IllegalStateException("next must be called before remove.");
        map.remove(map.keyTable[currentIndex]);
        // A stash entry moved into the hole is still to be visited.
        nextIndex = currentIndex - 1;
        findNextIndex();
        currentIndex = -1;
    }
}
