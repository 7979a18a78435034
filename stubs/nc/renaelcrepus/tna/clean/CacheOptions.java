// Stand-in for the options type of the renamed copy CacheEntry (origin unidentified): how an entry was stored.
package nc.renaelcrepus.tna.clean;

public interface CacheOptions {
}
