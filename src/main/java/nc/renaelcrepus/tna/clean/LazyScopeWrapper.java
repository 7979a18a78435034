/*
 * Wraps a response body so its byte stream is read through a CountingSource bound to this wrapper.
 * Source and time queries pass straight to the wrapped body. The wrapped stream is built on the
 * first getScope call and cached, so every later call returns the same buffered source.
 */
package nc.renaelcrepus.tna.clean;

public final class LazyScopeWrapper extends HttpResponseBody {
    public ByteSource cachedScope;

    public final HttpResponseBody delegate;

    public final ProgressListener factory;

    public LazyScopeWrapper(HttpResponseBody responseBody, ProgressListener factory) {
        super();
        Preconditions.checkNotNull(responseBody, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(factory, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.delegate = responseBody;
        this.factory = factory;
    }

    @Override
    public ContentType getSource() {
        return this.delegate.getSource();
    }

    @Override
    public long getTimeMillis() {
        return this.delegate.getTimeMillis();
    }

    @Override
    public ByteSource getScope() {
        // Later calls reuse the cached source; wrapping the delegate's scope again would put a
        // second buffer and counter over the same stream.
        if (this.cachedScope == null) {
            ByteSource source = this.delegate.getScope();
            CountingSource countingSource = new CountingSource(source, this);
            Preconditions.checkNotNullParameter(countingSource, "$receiver");
            this.cachedScope = new BufferedByteSource(countingSource);
        }
        ByteSource bufferedSource = this.cachedScope;
        Preconditions.checkNotNull(bufferedSource);
        return bufferedSource;
    }
}
