// Stand-in for libGDX's ObjectMap.Keys of the cuckoo-hash era (see BaseMap): walks the table and the stash.
package nc.renaelcrepus.tna.clean;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BaseKeyIterator<K> implements Iterator<K> {
    public final BaseMap<K, ?> map;
    public boolean hasNext;
    public boolean valid = true;
    public int nextIndex;
    public int currentIndex;

    public BaseKeyIterator(BaseMap<K, ?> map) {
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
    public K next() {
        if (!hasNext) throw new NoSuchElementException();
        if (!valid) throw new BufferException("#iterator() cannot be used nested.");
        K key = map.keyTable[nextIndex];
        currentIndex = nextIndex;
        findNextIndex();
        return key;
    }

    @Override
    public void remove() {
        if (currentIndex < 0) throw new IllegalStateException("next must be called before remove.");
        map.remove(map.keyTable[currentIndex]);
        nextIndex = currentIndex - 1;
        findNextIndex();
        currentIndex = -1;
    }
}
