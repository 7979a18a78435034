// Stand-in for Okio's SegmentPool (package-private in okio): keeps up to 64 KiB of free segments for reuse.
package nc.renaelcrepus.tna.clean;

public final class SegmentPool {
    private static final int MAX_SEGMENTS = 8;
    private static BufferSegment free;
    private static int count;

    private SegmentPool() {
    }

    public static synchronized BufferSegment take() {
        BufferSegment segment = free;
        if (segment == null) {
            return new BufferSegment();
        }
        free = segment.next;
        segment.next = null;
        count--;
        return segment;
    }

    // segment must be out of its ring.
    public static synchronized void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        if (count == MAX_SEGMENTS) {
            return;
        }
        segment.pos = 0;
        segment.limit = 0;
        segment.next = free;
        free = segment;
        count++;
    }
}
