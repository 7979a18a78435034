// Stand-in for Glide's MemoryCache (Glide is not served): the type of the GlideBuilder copy's (RequestConfig) field; nothing calls it (ImageLoader keeps its own memory cache).
package nc.renaelcrepus.tna.clean;

public interface MemoryCache {
}
