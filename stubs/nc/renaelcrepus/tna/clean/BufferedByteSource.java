// Stand-in for Okio's RealBufferedSource (renamed copy's BufferedByteSource): a ByteSource that reads a BufferedSource through a Buffer2.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

import okio.Timeout;

public final class BufferedByteSource implements ByteSource {
    private final BufferedSource source;
    private final Buffer2 buffer = new Buffer2();

    public BufferedByteSource(BufferedSource source) {
        this.source = source;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (buffer.size == 0 && source.read(buffer, BufferSegment.SIZE) == -1L) {
            return -1;
        }
        return buffer.read(b, off, len);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
