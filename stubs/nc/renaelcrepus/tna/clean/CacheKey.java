// Stand-in for the key type of the renamed copy CacheEntry (origin unidentified): what an entry is stored under.
package nc.renaelcrepus.tna.clean;

public interface CacheKey {
}
