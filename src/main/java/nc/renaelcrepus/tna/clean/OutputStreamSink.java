/*
 * Writes bytes from a segmented buffer into a plain OutputStream: write consumes the source's head
 * segments in order, copying each into the stream, shrinking the source and returning emptied
 * segments to SegmentPool. flush and close pass straight to the stream, and checked exceptions
 * from it are rethrown unchanged through rethrow.
 */
package nc.renaelcrepus.tna.clean;

import java.io.OutputStream;

import okio.Timeout;

public final class OutputStreamSink implements Sink {
  public final OutputStream out;
  public final Timeout timeout;

  public OutputStreamSink(OutputStream out, Timeout timeout) {
    Preconditions.checkParameterNotNull(out, "out");
    Preconditions.checkParameterNotNull(timeout, "timeout");
    this.out = out;
    this.timeout = timeout;
  }

  @Override public void write(Buffer2 source, long byteCount) {
    try {
      Preconditions.checkParameterNotNull(source, "source");
      // byteCount must fit within the bytes the source holds.
      CollectionUtils.checkOffsetAndCount(source.size, 0L, byteCount);
      while (byteCount > 0L) {
        // The timeout is checked before each segment copy, so a long write can stop between
        // chunks.
        timeout.throwIfReached();
        BufferSegment head = source.head;
        if (head == null) {
          Preconditions.throwNullPointer();
          throw null;
        }
        // Writing 10 bytes from a head with pos 0 and limit 6 copies 6, recycles that segment,
        // then copies 4 from the next head.
        int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
        out.write(head.data, head.pos, toCopy);

        head.pos += toCopy;
        byteCount -= toCopy;
        source.size -= toCopy;

        // An emptied head is unlinked before recycling, so the source no longer points at a pooled
        // segment.
        if (head.pos == head.limit) {
          source.head = head.pop();
          SegmentPool.recycle(head);
        }
      }
    } catch (Throwable e) { throw rethrow(e); }
  }

  @Override public void flush() {
    try {
      out.flush();
    } catch (Throwable e) { throw rethrow(e); }
  }

  @Override public void close() {
    try {
      out.close();
    } catch (Throwable e) { throw rethrow(e); }
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public String toString() {
    return CommonUtils.newBuilder("sink(").append(out).append(')').toString();
  }

  /**
   * Throws the original Throwable through the generic cast as if unchecked, so an IOException
   * leaves write, flush and close unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
