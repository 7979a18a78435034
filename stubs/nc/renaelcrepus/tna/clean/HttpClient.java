// Stand-in for OkHttp's OkHttpClient (renamed copy in nc): makes calls that run over java.net.HttpURLConnection.
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpClient {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final List<Interceptor> interceptors;

    public HttpClient(Builder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    }

    public HttpCall newCall(HttpRequest request) {
        return new RealHttpCall(this, request);
    }

    public static final class Builder {
        public int connectTimeoutMillis = 10_000;
        public int readTimeoutMillis = 10_000;
        // run in order around each call, the first one outermost
        public final List<Interceptor> interceptors = new ArrayList<>();
    }
}
