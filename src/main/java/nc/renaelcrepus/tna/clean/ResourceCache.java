/*
 * Keeps one shared cache, built as a SimpleLruCache with size 20, of ParseContext objects keyed by
 * string.
 */
package nc.renaelcrepus.tna.clean;

/**
 * 资源缓存。
 */
public class ResourceCache {
    public static final ResourceCache INSTANCE = new ResourceCache();

    public final SimpleLruCache<String, ParseContext> cache = new SimpleLruCache<>(20);

    public void put(String cacheKey, ParseContext ctx) {
        // A null key is ignored without error, and nothing is stored.
        if (cacheKey == null) {
            return;
        }

        cache.put(cacheKey, ctx);
    }
}
