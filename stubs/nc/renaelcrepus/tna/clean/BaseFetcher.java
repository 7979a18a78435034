// Stand-in for Glide's AssetPathFetcher (Glide is not served): opens an asset by its path; subclasses say how to open and close it.
package nc.renaelcrepus.tna.clean;

import android.content.res.AssetManager;

import java.io.IOException;

public abstract class BaseFetcher<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    private T data;

    public BaseFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract T open(AssetManager assetManager, String path) throws IOException;

    public abstract void close2(T data) throws IOException;

    @Override
    public T loadData() throws IOException {
        data = open(assetManager, assetPath);
        return data;
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            close2(data);
        } catch (IOException ignored) {
            // already closed or gone
        }
        data = null;
    }
}
