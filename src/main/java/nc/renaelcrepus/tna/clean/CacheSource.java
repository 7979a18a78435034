/*
 * Five constants: LOCAL, REMOTE and three cache kinds, with no fields or methods.
 */
package nc.renaelcrepus.tna.clean;

public enum CacheSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;
}
