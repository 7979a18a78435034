// Stand-in for Glide's ConnectivityMonitorFactory (Glide is not served): the type of the GlideBuilder copy's (RequestConfig) field; nothing calls it.
package nc.renaelcrepus.tna.clean;

public interface ConnectivityMonitorFactory {
}
