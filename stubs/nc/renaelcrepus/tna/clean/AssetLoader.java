// Stand-in for the libGDX Android backend's AndroidFiles (gdx-backend-android is not served): the app's assets and its local storage path.
package nc.renaelcrepus.tna.clean;

import android.content.res.AssetManager;

public class AssetLoader {
    public final AssetManager assets;
    public final String localPath;

    public AssetLoader(AssetManager assets, String localPath) {
        this.assets = assets;
        this.localPath = localPath.endsWith("/") ? localPath : localPath + "/";
    }
}
