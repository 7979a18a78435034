/*
 * Buffers writes to a wrapped stream in an array taken from an ArrayBufferPool, and gives the
 * array back to the pool on close. count is the number of pending bytes. Those bytes go out in one
 * write when the buffer fills or on flush.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledOutputStream extends OutputStream {
    public ArrayBufferPool bufferPool;
    public byte[] buffer;
    public int count;
    public final OutputStream out;

    public PooledOutputStream(OutputStream outputStream, ArrayBufferPool pool) {
        this.out = outputStream;
        this.bufferPool = pool;
        // 65536 is the size requested. All write logic uses buffer.length, so it follows whatever
        // array the pool returns.
        this.buffer = pool.get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        // out is closed even if flush throws. The buffer goes back to the pool only when flush and
        // close both finish without throwing. It is then set to null so a second close cannot
        // return it twice.
        try {
            flush();
        } finally {
            this.out.close();
        }
        byte[] bytes = this.buffer;
        if (bytes != null) {
            this.bufferPool.put(bytes);
            this.buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        int i = this.count;
        if (i > 0) {
            this.out.write(this.buffer, 0, i);
            this.count = 0;
        }
        this.out.flush();
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public void write(int i) throws IOException {
        byte[] bytes = this.buffer;
        int i2 = this.count;
        this.count = i2 + 1;
        bytes[i2] = (byte) i;
        // A full buffer is written out at once, so count is below the buffer length between calls.
        if (this.count == bytes.length) {
            int i3 = this.count;
            if (i3 > 0) {
                this.out.write(bytes, 0, i3);
                this.count = 0;
            }
        }
    }

    @Override
    public void write(byte[] bytes, int i, int i2) throws IOException {
        int i3 = 0;
        do {
            // With nothing pending and at least a buffer's worth left, the rest goes straight to
            // out without a copy. With a 65536-byte buffer holding 10 pending bytes, a 100000-byte
            // write copies 65526 bytes, flushes, then copies the remaining 34474.
            if (this.count == 0 && i2 - i3 >= this.buffer.length) {
                this.out.write(bytes, i + i3, i2 - i3);
                return;
            }
            int min = Math.min(i2 - i3, this.buffer.length - this.count);
            System.arraycopy(bytes, i + i3, this.buffer, this.count, min);
            this.count += min;
            i3 += min;
            if (this.count == this.buffer.length) {
                int i4 = this.count;
                if (i4 > 0) {
                    this.out.write(this.buffer, 0, i4);
                    this.count = 0;
                }
            }
        } while (i3 < i2);
    }
}
