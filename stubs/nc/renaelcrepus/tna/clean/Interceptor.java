// Stand-in for OkHttp's Interceptor (renamed copy in nc): sees each request of a client and may wrap its response.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public interface Interceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        HttpRequest request();

        // Hands the request on to the next interceptor, or to the network after the last one.
        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
