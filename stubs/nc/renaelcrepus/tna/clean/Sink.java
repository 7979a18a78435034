// Stand-in for Okio's Sink as the renamed copy OutputStreamSink names it: bytes written from a Buffer2.
package nc.renaelcrepus.tna.clean;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    // Removes byteCount bytes from source and writes them.
    void write(Buffer2 source, long byteCount) throws IOException;

    Timeout timeout();
}
