// Stand-in for Glide's RequestOptions (Glide is not served): the GlideBuilder copy's (RequestConfig) default options, which it only makes.
package nc.renaelcrepus.tna.clean;

public class RequestOptionsBuilder {
}
