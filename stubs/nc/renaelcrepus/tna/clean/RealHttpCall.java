// Stand-in for OkHttp's RealCall (renamed copy in nc): executes the request with java.net.HttpURLConnection.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Protocol;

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
            long sentAt = System.currentTimeMillis();
            int code = conn.getResponseCode();
            long receivedAt = System.currentTimeMillis();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            HttpResponseBody body = in == null ? null
                    : new StreamBody(IoUtils.source(in), conn.getContentLengthLong(), conn.getContentType(), conn);
            String message = conn.getResponseMessage();
            return new HttpResponse(request, protocol(conn.getHeaderField(0)), message == null ? "" : message, code,
                    null, headers(conn), body, null, null, null, sentAt, receivedAt, new Exchange(conn));
        } catch (IOException e) {
            conn.disconnect();
            if (canceled) {
                throw new IOException("Canceled", e);
            }
            throw e;
        }
    }

    // From the status line ("HTTP/1.1 200 OK"); HTTP/1.1 when it names none.
    private static Protocol protocol(String statusLine) {
        if (statusLine != null && statusLine.startsWith("HTTP/")) {
            try {
                return Protocol.get(statusLine.split(" ", 2)[0].toLowerCase(Locale.ROOT));
            } catch (IOException ignored) {
            }
        }
        return Protocol.HTTP_1_1;
    }

    private static Headers headers(HttpURLConnection conn) {
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
            // the status line comes under a null name
            if (field.getKey() == null) {
                continue;
            }
            for (String value : field.getValue()) {
                try {
                    headers.addUnsafeNonAscii(field.getKey(), value);
                } catch (IllegalArgumentException ignored) {
                    // a name OkHttp would not send is left out
                }
            }
        }
        return headers.build();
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
