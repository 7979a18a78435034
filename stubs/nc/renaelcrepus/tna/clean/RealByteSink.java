// Stand-in for Okio's RealBufferedSink (renamed copy in nc): a buffered sink over another sink.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public final class RealByteSink implements ByteSink {
    private final ByteSink sink;
    private final byte[] pending = new byte[8192];
    private int size;
    private boolean closed;

    public RealByteSink(ByteSink sink) {
        this.sink = sink;
    }

    // The buffer that reads are moved into: this sink itself (full buffers are passed on as they fill).
    public RealByteSink buffer() {
        return this;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        while (len > 0) {
            int n = Math.min(len, pending.length - size);
            System.arraycopy(b, off, pending, size, n);
            size += n;
            off += n;
            len -= n;
            if (size == pending.length) {
                emit();
            }
        }
    }

    // Moves everything left in source into this sink; returns the byte count.
    public long writeAll(ByteSource source) throws IOException {
        long total = 0;
        long n;
        while ((n = source.read(this, 8192L)) != -1) {
            total += n;
        }
        return total;
    }

    private void emit() throws IOException {
        if (size > 0) {
            sink.write(pending, 0, size);
            size = 0;
        }
    }

    @Override
    public void flush() throws IOException {
        emit();
        sink.flush();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        try {
            emit();
        } finally {
            closed = true;
            sink.close();
        }
    }
}
