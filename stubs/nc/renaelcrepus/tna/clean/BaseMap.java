// Stand-in for libGDX's utils.ObjectMap of the cuckoo-hash era the OrderedMap copy extends (the served ObjectMap probes linearly and keeps its table package-private):
// every key sits in one of its three hash slots or in the stash after them, as the copy looks keys up.
package nc.renaelcrepus.tna.clean;

import java.util.Iterator;

public class BaseMap<K, V> implements Iterable<BaseEntry<K, V>> {
    private static final int PRIME2 = 0xb4b82e39;
    private static final int PRIME3 = 0xced1c241;

    public int size;
    public K[] keyTable;
    public V[] valueTable;
    public int capacity;
    public int stashSize;
    public int stashCapacity;
    public int mask;
    public int hashShift;
    public BaseEntryIterator<K, V> entries1, entries2;
    public BaseKeyIterator<K> keySet1, keySet2;

    public BaseMap() {
        this(32);
    }

    public BaseMap(int initialCapacity) {
        allocate(Maths.nextPowerOfTwo(Math.max(4, initialCapacity)));
    }

    @SuppressWarnings("unchecked")
    private void allocate(int newCapacity) {
        capacity = newCapacity;
        mask = newCapacity - 1;
        hashShift = 31 - Integer.numberOfTrailingZeros(newCapacity);
        stashCapacity = Math.max(3, (int) Math.ceil(Math.log(newCapacity)) * 2);
        keyTable = (K[]) new Object[newCapacity + stashCapacity];
        valueTable = (V[]) new Object[newCapacity + stashCapacity];
        stashSize = 0;
        size = 0;
    }

    public int hash2(int h) {
        h *= PRIME2;
        return (h ^ h >>> hashShift) & mask;
    }

    public int hash3(int h) {
        h *= PRIME3;
        return (h ^ h >>> hashShift) & mask;
    }

    private int indexOf(K key) {
        int hashCode = key.hashCode();
        int index = hashCode & mask;
        if (key.equals(keyTable[index])) return index;
        index = hash2(hashCode);
        if (key.equals(keyTable[index])) return index;
        index = hash3(hashCode);
        if (key.equals(keyTable[index])) return index;
        for (int i = capacity, n = capacity + stashSize; i < n; i++) {
            if (key.equals(keyTable[i])) return i;
        }
        return -1;
    }

    public V put(K key, V value) {
        if (key == null) throw new IllegalArgumentException("key cannot be null.");
        int index = indexOf(key);
        if (index >= 0) {
            V old = valueTable[index];
            valueTable[index] = value;
            return old;
        }
        putResize(key, value);
        return null;
    }

    /** Puts a key known to be absent (also while resizing, where subclasses' put must not see it again). */
    private void putResize(K key, V value) {
        int hashCode = key.hashCode();
        int[] slots = {hashCode & mask, hash2(hashCode), hash3(hashCode)};
        for (int slot : slots) {
            if (keyTable[slot] == null) {
                keyTable[slot] = key;
                valueTable[slot] = value;
                size++;
                return;
            }
        }
        if (stashSize == stashCapacity) {
            resize(capacity << 1);
            putResize(key, value);
            return;
        }
        int slot = capacity + stashSize++;
        keyTable[slot] = key;
        valueTable[slot] = value;
        size++;
    }

    public V get(K key) {
        int index = indexOf(key);
        return index < 0 ? null : valueTable[index];
    }

    public V remove(K key) {
        int index = indexOf(key);
        if (index < 0) return null;
        V old = valueTable[index];
        if (index >= capacity) {
            // Keep the stash packed: its last entry fills the hole.
            int last = capacity + stashSize - 1;
            keyTable[index] = keyTable[last];
            valueTable[index] = valueTable[last];
            keyTable[last] = null;
            valueTable[last] = null;
            stashSize--;
        } else {
            keyTable[index] = null;
            valueTable[index] = null;
        }
        size--;
        return old;
    }

    public void resize(int newCapacity) {
        K[] oldKeys = keyTable;
        V[] oldValues = valueTable;
        allocate(newCapacity);
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldKeys[i] != null) putResize(oldKeys[i], oldValues[i]);
        }
    }

    public BaseEntryIterator<K, V> entries() {
        if (entries1 == null) {
            entries1 = new BaseEntryIterator<>(this);
            entries2 = new BaseEntryIterator<>(this);
        }
        BaseEntryIterator<K, V> free = entries1.valid ? entries2 : entries1;
        BaseEntryIterator<K, V> other = free == entries1 ? entries2 : entries1;
        free.reset();
        free.valid = true;
        other.valid = false;
        return free;
    }

    public BaseKeyIterator<K> keySet() {
        if (keySet1 == null) {
            keySet1 = new BaseKeyIterator<>(this);
            keySet2 = new BaseKeyIterator<>(this);
        }
        BaseKeyIterator<K> free = keySet1.valid ? keySet2 : keySet1;
        BaseKeyIterator<K> other = free == keySet1 ? keySet2 : keySet1;
        free.reset();
        free.valid = true;
        other.valid = false;
        return free;
    }

    public BaseEntryIterator<K, V> entryIterator() {
        return entries();
    }

    @Override
    public Iterator<BaseEntry<K, V>> iterator() {
        return entries();
    }
}
