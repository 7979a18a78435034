package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.util.Map;

/**
 * Records, per request URL, how many body bytes have been read so far (the speed tests sample this map).
 */
public final class ByteCountInterceptor implements Interceptor {
    public final Map<TransferKey, Long> receivedBytes;

    public ByteCountInterceptor(Map<TransferKey, Long> receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
        HttpRequest request = chain.request();
        HttpResponse response = chain.proceed(request);
        if (response.body == null) {
            return response;
        }
        return new HttpResponse(response.code, new CountingBody(response.body, new TransferKey(request.url)), null);
    }

    // Passes the body through and writes the running byte count under the key on every read.
    private final class CountingBody extends HttpResponseBody {
        private final HttpResponseBody delegate;
        private final ByteSource source;
        private long total;

        CountingBody(HttpResponseBody delegate, TransferKey key) {
            this.delegate = delegate;
            ByteSource inner = delegate.source();
            this.source = new ByteSource() {
                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = inner.read(b, off, len);
                    if (n > 0) {
                        total += n;
                    }
                    receivedBytes.put(key, total);
                    return n;
                }

                @Override
                public void close() throws IOException {
                    inner.close();
                }
            };
        }

        @Override
        public ByteSource source() {
            return source;
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public String contentType() {
            return delegate.contentType();
        }

        @Override
        public void close() {
            delegate.close();
        }
    }
}
