// Stand-in for libGDX's ObjectMap.Entry under the OrderedMap copy's renamed name.
package nc.renaelcrepus.tna.clean;

public class BaseEntry<K, V> {
    public K key;
    public V value;

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
