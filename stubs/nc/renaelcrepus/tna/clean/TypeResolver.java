// Stand-in for Glide's ArrayPool under the second name the copies give it (ImageTypeLoader, RequestConfig): hands on to ArrayBufferPool.
package nc.renaelcrepus.tna.clean;

public class TypeResolver extends ArrayBufferPool {
}
