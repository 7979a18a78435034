/*
 * Immutable ResponseBody that holds a cache key, cache options and a timestamp. Each is fixed at
 * construction and returned as-is by its matching getter.
 */
package nc.renaelcrepus.tna.clean;

public final class CacheEntry extends ResponseBody {

    public final CacheKey key;

    public final CacheOptions options;

    public final long timestamp;

    @Override
    public CacheKey getKey() {
        return key;
    }

    @Override
    public CacheOptions getOptions() {
        return options;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public CacheEntry(CacheKey key, CacheOptions options, long timestamp) {
        super();
        this.key = key;
        this.options = options;
        this.timestamp = timestamp;
    }

}
