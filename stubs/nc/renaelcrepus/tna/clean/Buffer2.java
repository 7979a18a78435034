// Stand-in for Okio's Buffer (renamed copies' Buffer2; okio.Buffer keeps its segments package-private): bytes in a ring of segments, also a sink.
package nc.renaelcrepus.tna.clean;

public final class Buffer2 implements ByteSink {
    // First segment to read from; its prev is the tail written to. Null when empty.
    public BufferSegment head;
    public long size;

    @Override
    public void write(byte[] source, int offset, int byteCount) {
        while (byteCount > 0) {
            BufferSegment tail = writableSegment();
            int n = Math.min(byteCount, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, n);
            tail.limit += n;
            offset += n;
            byteCount -= n;
            size += n;
        }
    }

    // Reads up to byteCount bytes into sink; returns the count, or -1 when empty.
    public int read(byte[] sink, int offset, int byteCount) {
        BufferSegment segment = head;
        if (segment == null) {
            return -1;
        }
        int n = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, n);
        segment.pos += n;
        size -= n;
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
        return n;
    }

    // Bytes written stay in the buffer until read: nothing to flush or close.
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    private BufferSegment writableSegment() {
        if (head == null) {
            head = SegmentPool.take();
            head.next = head;
            head.prev = head;
            return head;
        }
        BufferSegment tail = head.prev;
        if (tail.limit == BufferSegment.SIZE) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }
}
