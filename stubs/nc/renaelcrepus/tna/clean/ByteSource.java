// Stand-in for Okio's Source (renamed copy in nc): a readable stream of bytes.
package nc.renaelcrepus.tna.clean;

import java.io.Closeable;
import java.io.IOException;

import okio.Timeout;

// A BufferedSource (the renamed copies' name for Okio's Source), as Okio's BufferedSource is a Source.
public interface ByteSource extends Closeable, BufferedSource {
    // Reads up to len bytes into b; returns the count, or -1 at the end.
    int read(byte[] b, int off, int len) throws IOException;

    // Moves up to byteCount bytes into sink; returns the count, or -1 at the end.
    default long read(ByteSink sink, long byteCount) throws IOException {
        byte[] chunk = new byte[(int) Math.min(byteCount, 8192L)];
        int n = read(chunk, 0, chunk.length);
        if (n > 0) {
            sink.write(chunk, 0, n);
        }
        return n;
    }

    @Override
    default long read(Buffer2 sink, long byteCount) throws IOException {
        return read((ByteSink) sink, byteCount);
    }

    @Override
    default Timeout timeout() {
        return Timeout.NONE;
    }
}
