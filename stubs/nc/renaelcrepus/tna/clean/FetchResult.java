// Stand-in for Lottie's DefaultLottieFetchResult: the connection of a fetch and the error it ended with.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class FetchResult implements Closeable {
    public final HttpURLConnection connection;

    public FetchResult(HttpURLConnection connection) {
        this.connection = connection;
    }

    public boolean isSuccessful() {
        try {
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }

    public String getError() {
        try {
            return isSuccessful() ? null
                    : "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + errorBody();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    public String errorBody() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
        StringBuilder error = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                error.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return error.toString();
    }

    @Override
    public void close() throws IOException {
        connection.disconnect();
    }
}
