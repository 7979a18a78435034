// Stand-in for androidx collection's SimpleArrayMap (renamed copy not served): keys and values in two arrays in the order they were put, read by index too; size is a field the copies read.
package nc.renaelcrepus.tna.clean;

import java.util.Arrays;

public class HolderMap<K, V> {
    public Object[] keys;
    public Object[] values;
    public int size;

    public HolderMap() {
        this(0);
    }

    public HolderMap(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            Object k = keys[i];
            if (k == key || (key != null && key.equals(k))) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public V getOrDefault(Object key, V defaultValue) {
        int i = indexOfKey(key);
        return i >= 0 ? (V) values[i] : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) values[index];
    }

    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            V old = (V) values[i];
            values[i] = value;
            return old;
        }
        if (size >= keys.length) {
            int capacity = Math.max(size * 2, 4);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public V remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        V old = (V) values[index];
        int moved = size - index - 1;
        if (moved > 0) {
            System.arraycopy(keys, index + 1, keys, index, moved);
            System.arraycopy(values, index + 1, values, index, moved);
        }
        size--;
        keys[size] = null;
        values[size] = null;
        return old;
    }
}
