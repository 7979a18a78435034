/*
 * Wraps a buffered source so that each read adds its byte count to a running total. It then
 * reports that total, the wrapped body's content length and an end-of-stream flag to the body's
 * progress listener.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public final class CountingSource extends ForwardingSource {
   /**
    * Cumulative bytes read so far; it never decreases, because an end-of-stream read adds zero.
    */
   public long totalBytesRead;
   public final LazyScopeWrapper body;

   @Override
   public long read(Buffer2 sink, long byteCount) throws IOException {
      Preconditions.checkNotNullParameter(sink, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Preconditions.checkParameterIsNotNull(sink, "sink");
      long bytesRead = delegate.read(sink, byteCount);
      long increment;
      // -1 marks the end of the stream and adds nothing to the total
      if (bytesRead != -1L) {
         increment = bytesRead;
      } else {
         increment = 0L;
      }

      this.totalBytesRead = this.totalBytesRead + increment;
      LazyScopeWrapper wrapper = this.body;
      long progress = this.totalBytesRead;
      // The content length is asked of the wrapped body on every read, not stored once.
      long contentLength = wrapper.delegate.contentLength();
      // True only for the read that returned -1, so the final report repeats the last total: reads
      // of 10 and 5 and then -1 report 10, 15 and 15, with done set on the third.
      boolean done = bytesRead == -1L;
      wrapper.factory.onProgress(progress, contentLength, done);
      return bytesRead;
   }

   public CountingSource(BufferedSource delegate, LazyScopeWrapper body) {
      super(delegate);
      this.body = body;
   }
}
