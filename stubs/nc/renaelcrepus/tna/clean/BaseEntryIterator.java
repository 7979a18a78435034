// Stand-in for libGDX's ObjectMap.Entries of the cuckoo-hash era (see BaseMap): hands out each key and value of the walk.
package nc.renaelcrepus.tna.clean;

import java.util.NoSuchElementException;

public class BaseEntryIterator<K, V> extends BaseMapIterator<K, V, BaseEntry<K, V>> {
    public final BaseEntry<K, V> entry = new BaseEntry<>();

    public BaseEntryIterator(BaseMap<K, V> map) {
        super(map);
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
}
