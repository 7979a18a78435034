// Stand-in for libGDX's ObjectMap.Keys of the cuckoo-hash era (see BaseMap): hands out each key of the walk.
package nc.renaelcrepus.tna.clean;

import java.util.NoSuchElementException;

public class BaseKeyIterator<K> extends BaseMapIterator<K, Object, K> {
    @SuppressWarnings("unchecked")
    public BaseKeyIterator(BaseMap<K, ?> map) {
        super((BaseMap<K, Object>) map);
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
}
