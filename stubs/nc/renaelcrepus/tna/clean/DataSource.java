// Stand-in for the Glide image library's data source (Glide is not served): where a delivered image came from.
package nc.renaelcrepus.tna.clean;

public enum DataSource {
    LOCAL,
    MEMORY_CACHE
}
