// Stand-in for OkHttp's Response (renamed copy in nc): status code, message, headers and body of a finished request.
package nc.renaelcrepus.tna.clean;

import java.io.Closeable;
import java.net.HttpURLConnection;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;

public final class HttpResponse implements Closeable {
    public final HttpRequest request;
    public final Protocol protocol;
    public final String message;
    public final int code;
    // null for plain HTTP, and where the connection doesn't tell it
    public final Handshake handshake;
    public final Headers headers;
    public final HttpResponseBody body;
    public final HttpResponse networkResponse;
    public final HttpResponse cacheResponse;
    public final HttpResponse priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final Exchange exchange;

    public HttpResponse(HttpRequest request, Protocol protocol, String message, int code, Handshake handshake,
                        Headers headers, HttpResponseBody body, HttpResponse networkResponse,
                        HttpResponse cacheResponse, HttpResponse priorResponse, long sentRequestAtMillis,
                        long receivedResponseAtMillis, Exchange exchange) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
    }

    // A response known by its code and body only.
    public HttpResponse(int code, HttpResponseBody body, HttpURLConnection connection) {
        this(null, null, null, code, null, new Headers.Builder().build(), body, null, null, null, 0L, 0L,
                connection == null ? null : new Exchange(connection));
    }

    public int code() {
        return code;
    }

    public HttpResponseBody body() {
        return body;
    }

    @Override
    public void close() {
        if (body != null) {
            body.close();
        } else if (exchange != null) {
            exchange.connection.disconnect();
        }
    }
}
