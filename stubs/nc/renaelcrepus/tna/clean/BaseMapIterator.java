// Stand-in for libGDX's ObjectMap.MapIterator of the cuckoo-hash era (see BaseMap): the walk over the table and the stash that the key and entry iterators share.
package nc.renaelcrepus.tna.clean;

import java.util.Iterator;

public abstract class BaseMapIterator<K, V, I> implements Iterator<I> {
    public final BaseMap<K, V> map;
    public boolean hasNext;
    public boolean valid = true;
    public int nextIndex;
    public int currentIndex;

    public BaseMapIterator(BaseMap<K, V> map) {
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
    public void remove() {
        if (currentIndex < 0) throw new IllegalStateException("next must be called before remove.");
        map.remove(map.keyTable[currentIndex]);
        // A stash entry moved into the hole is still to be visited.
        nextIndex = currentIndex - 1;
        findNextIndex();
        currentIndex = -1;
    }
}
