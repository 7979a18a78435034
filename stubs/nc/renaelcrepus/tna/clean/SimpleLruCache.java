// Stand-in for the androidx LruCache that Lottie's composition cache keeps: hands on to androidx.collection.LruCache.
package nc.renaelcrepus.tna.clean;

import androidx.collection.LruCache;

public class SimpleLruCache<K, V> extends LruCache<K, V> {
    public SimpleLruCache(int maxSize) {
        super(maxSize);
    }
}
