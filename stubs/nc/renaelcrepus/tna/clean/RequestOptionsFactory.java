// Stand-in for Glide's Glide.RequestOptionsFactory (Glide is not served): the type of the GlideBuilder copy's (RequestConfig) field; nothing calls it.
package nc.renaelcrepus.tna.clean;

public interface RequestOptionsFactory {
}
