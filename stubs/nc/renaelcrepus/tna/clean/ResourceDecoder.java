// Stand-in for Glide's ResourceDecoder (Glide is not served): turns loaded data into a Resource of about the requested size.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, DecodeOptions options) throws IOException;

    // null when the data can't be decoded
    Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;
}
