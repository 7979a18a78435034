// Stand-in for OkHttp's Response (renamed copy in nc): status code, message and body of a finished request.
package nc.renaelcrepus.tna.clean;

import java.io.Closeable;
import java.net.HttpURLConnection;

public final class HttpResponse implements Closeable {
    public final int code;
    public final HttpResponseBody body;
    private final HttpURLConnection connection;

    public HttpResponse(int code, HttpResponseBody body, HttpURLConnection connection) {
        this.code = code;
        this.body = body;
        this.connection = connection;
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
        } else if (connection != null) {
            connection.disconnect();
        }
    }
}
