// Stand-in for OkHttp 4's Exchange (okhttp3.internal.connection.Exchange, not in the served OkHttp 3): the connection a response is read from.
package nc.renaelcrepus.tna.clean;

import java.net.HttpURLConnection;

public final class Exchange {
    public final HttpURLConnection connection;

    public Exchange(HttpURLConnection connection) {
        this.connection = connection;
    }
}
