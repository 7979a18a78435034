// Stand-in for the library base class of the renamed copy CacheEntry (origin unidentified; not OkHttp's ResponseBody): an entry's key, options and time.
package nc.renaelcrepus.tna.clean;

public abstract class ResponseBody {
    public abstract CacheKey getKey();

    public abstract CacheOptions getOptions();

    public abstract long getTimestamp();
}
