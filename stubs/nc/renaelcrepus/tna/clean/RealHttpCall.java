// Stand-in for OkHttp's RealCall (renamed copy in nc): executes the request with java.net.HttpURLConnection.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RealHttpCall implements HttpCall {
    public final HttpClient client;
    public final HttpRequest request;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;
    private boolean executed;

    public RealHttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public HttpResponse execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed");
            }
            executed = true;
        }
        return proceed(0, request);
    }

    // Runs interceptor i (or the network when none is left) for the request.
    private HttpResponse proceed(int i, HttpRequest req) throws IOException {
        if (i < client.interceptors.size()) {
            return client.interceptors.get(i).intercept(new Interceptor.Chain() {
                @Override
                public HttpRequest request() {
                    return req;
                }

                @Override
                public HttpResponse proceed(HttpRequest next) throws IOException {
                    return RealHttpCall.this.proceed(i + 1, next);
                }
            });
        }
        return connect(req);
    }

    private HttpResponse connect(HttpRequest request) throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        connection = conn;
        try {
            conn.setRequestMethod(request.method);
            conn.setConnectTimeout(client.connectTimeoutMillis);
            conn.setReadTimeout(client.readTimeoutMillis);
            conn.setInstanceFollowRedirects(true);
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            HttpResponseBody body = in == null ? null
                    : new StreamBody(IoUtils.source(in), conn.getContentLengthLong(), conn.getContentType(), conn);
            return new HttpResponse(code, body, conn);
        } catch (IOException e) {
            conn.disconnect();
            if (canceled) {
                throw new IOException("Canceled", e);
            }
            throw e;
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    // Body read straight from the connection's stream; closing it releases the connection.
    private static final class StreamBody extends HttpResponseBody {
        private final ByteSource source;
        private final long contentLength;
        private final String contentType;
        private final HttpURLConnection connection;

        StreamBody(ByteSource source, long contentLength, String contentType, HttpURLConnection connection) {
            this.source = source;
            this.contentLength = contentLength;
            this.contentType = contentType;
            this.connection = connection;
        }

        @Override
        public ByteSource source() {
            return source;
        }

        @Override
        public long contentLength() {
            return contentLength;
        }

        @Override
        public String contentType() {
            return contentType;
        }

        @Override
        public void close() {
            try {
                source.close();
            } catch (IOException ignored) {
            }
            connection.disconnect();
        }
    }
}
