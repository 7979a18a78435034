// Stand-in for Lottie's DefaultLottieNetworkFetcher: fetches a url with a GET.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultFetchClient {
    public FetchResult fetchSync(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new FetchResult(connection);
    }
}
