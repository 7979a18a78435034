// Stand-in for Okio's Source under the name the renamed Okio copies give it (ForwardingSource, CountingSource): bytes read into a Buffer2.
package nc.renaelcrepus.tna.clean;

import java.io.Closeable;
import java.io.IOException;

import okio.Timeout;

public interface BufferedSource extends Closeable {
    // Moves up to byteCount bytes into sink; returns the count, or -1 at the end.
    long read(Buffer2 sink, long byteCount) throws IOException;

    Timeout timeout();
}
