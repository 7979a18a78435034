/*
 * A hash map that also records each new key in a separate OrderedKeys list, so toString and both
 * iterator kinds walk keys in that list's order and look values up in the map. put adds a key to
 * the list only when checking its three hash slots and the stash finds it missing. remove and
 * removeIndex drop the key from the list before the base map. entries and keySet each hand out one
 * of two reusable iterators in turn and mark the other invalid, so starting a second iteration
 * spoils the first.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class OrderedMap<K, V> extends BaseMap<K, V> {
    public final OrderedKeys<K> keys = new OrderedKeys<>();

    @Override
    public String toString() {
        // An empty map returns {} without building anything.
        if (size == 0) {
            return "{}";
        }
        TextBuilder buffer = new TextBuilder(32);
        buffer.appendChar('{');
        OrderedKeys<K> orderedKeys = keys;
        int n = orderedKeys.size;
        // Output follows the list order, pairs joined by ", " and key and value by '='.
        for (int i = 0; i < n; i++) {
            K key = orderedKeys.get(i);
            if (i > 0) {
                buffer.appendText(", ");
            }
            buffer.appendValue(key);
            buffer.appendChar('=');
            buffer.appendValue(get(key));
        }
        buffer.appendChar('}');
        return buffer.toString();
    }

    @Override
    public V put(K key, V value) {
        // look the key up in its three hash slots, then in the stash
        int hashCode = key.hashCode();
        boolean found;
        if (key.equals(keyTable[mask & hashCode])
                || key.equals(keyTable[hash2(hashCode)])
                || key.equals(keyTable[hash3(hashCode)])) {
            found = true;
        } else {
            found = false;
            K[] table = keyTable;
            // Stash entries sit past the main table, at indices capacity through capacity +
            // stashSize - 1.
            for (int i = capacity, n = stashSize + capacity; i < n; i++) {
                if (key.equals(table[i])) {
                    found = true;
                    break;
                }
            }
        }
        // Only a key not yet present enters the list, so overwriting a value keeps the key at its
        // first position.
        if (!found)
            keys.add(key);

        return super.put(key, value);
    }

    @Override
    public V remove(K key) {
        // Both the order list and the base map are updated, keeping them in step.
        keys.removeValue(key, false);
        return super.remove(key);
    }

    public V removeIndex(int index) {
        // removeAt yields the key at that list position, which the base map then removes; the
        // removed value is returned.
        return super.remove(keys.removeAt(index));
    }

    @Override
    public BaseEntryIterator<K, V> entries() {
        // Both iterators are created on first use and then reused by every call.
        if (entries1 == null) {
            entries1 = new OrderedMap.EntryIterator<>(this);
            entries2 = new OrderedMap.EntryIterator<>(this);
        }
        // Whichever iterator is not valid is reset and returned, and the other is invalidated. So
        // if entries() is called again inside a loop over the first result, the outer loop's next
        // call throws.
        if (!entries1.valid) {
            entries1.reset();
            entries1.valid = true;
            entries2.valid = false;
            return entries1;
        }
        entries2.reset();
        entries2.valid = true;
        entries1.valid = false;
        return entries2;
    }

    @Override
    public BaseKeyIterator<K> keySet() {
        // Same two-iterator rotation as entries, for keys.
        if (keySet1 == null) {
            keySet1 = new OrderedMap.KeyIterator<>(this);
            keySet2 = new OrderedMap.KeyIterator<>(this);
        }
        if (!keySet1.valid) {
            keySet1.reset();
            keySet1.valid = true;
            keySet2.valid = false;
            return keySet1;
        }
        keySet2.reset();
        keySet2.valid = true;
        keySet1.valid = false;
        return keySet2;
    }

    @Override
    public BaseEntryIterator<K, V> entryIterator() {
        return entries();
    }

    /**
     * A for-each over the map therefore yields entries in key-list order.
     */
    @Override
    public Iterator iterator() {
        return entries();
    }

    static public class EntryIterator<K, V> extends BaseEntryIterator<K, V> {
        public OrderedKeys<K> keys;

        public EntryIterator(OrderedMap<K, V> map) {
            super(map);
            this.keys = map.keys;
        }

        @Override
        public BaseEntry next() {
            if (!hasNext)
                throw new NoSuchElementException();
            if (!valid)
                throw new BufferException("#iterator() cannot be used nested.");
            // currentIndex records the returned position, so remove can tell that next came first.
            currentIndex = nextIndex;
            entry.key = keys.get(nextIndex);
            // The value is read from the map at each step, not stored alongside the key.
            entry.value = map.get(entry.key);
            nextIndex++;
            // hasNext compares against the map size, which has to match the key list length.
            hasNext = nextIndex < map.size;
            return entry;
        }

        @Override
        public void remove() {
            if (currentIndex < 0) throw new IllegalStateException("next must be called before remove.");
            map.remove(entry.key);
            // After the map removes the key, nextIndex steps back one so the next call reads the
            // slot the removed key held.
            nextIndex--;
            currentIndex = -1;
        }

        @Override
        public void reset() {
            nextIndex = 0;
            // Restarts at index 0; on an empty map hasNext is false at once.
            hasNext = map.size > 0;
        }
    }

    static public class KeyIterator<K> extends BaseKeyIterator<K> {
        public OrderedKeys<K> keys;

        public KeyIterator(OrderedMap<K, ?> map) {
            super(map);
            keys = map.keys;
        }

        @Override
        public K next() {
            if (!hasNext)
                throw new NoSuchElementException();
            if (!valid)
                throw new BufferException("#iterator() cannot be used nested.");
            K key = keys.get(nextIndex);
            currentIndex = nextIndex;
            nextIndex++;
            hasNext = nextIndex < map.size;
            return key;
        }

        @Override
        public void remove() {
            if (currentIndex < 0) throw new IllegalStateException("next must be called before remove.");
            ((OrderedMap)map).removeIndex(nextIndex - 1);
            nextIndex = currentIndex;
            currentIndex = -1;
        }

        @Override
        public void reset() {
            nextIndex = 0;
            // Restarts at index 0; on an empty map hasNext is false at once.
            hasNext = map.size > 0;
        }
    }
}
