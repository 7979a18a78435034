// Stand-in for Okio's Sink (renamed copy in nc): a writable stream of bytes.
package nc.renaelcrepus.tna.clean;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {
    void write(byte[] b, int off, int len) throws IOException;
}
