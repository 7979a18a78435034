// Stand-in for Okio's Segment (renamed copies' BufferSegment; okio's is package-private): one block of a Buffer2's ring.
package nc.renaelcrepus.tna.clean;

public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    // Next byte to read, and the first byte free for writing.
    public int pos;
    public int limit;
    public BufferSegment next;
    public BufferSegment prev;

    // Takes this segment out of its ring; returns the segment after it, or null if it was alone.
    public BufferSegment pop() {
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    // Puts segment after this one in the ring and returns it.
    public BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
