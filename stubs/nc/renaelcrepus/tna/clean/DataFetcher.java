// Stand-in for Glide's DataFetcher (Glide is not served), loading on the caller's thread: opens the data of one load, then lets it go.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public interface DataFetcher<T> {
    // The data, or null when there is none.
    T loadData() throws IOException;

    void cleanup();

    Class<T> getDataClass();
}
