// Stand-in for Lottie's LottieNetworkCacheProvider as L sets it up: the network cache lives in the app's cache directory.
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import java.io.File;

public class CacheDirProvider {
    public final Context context;

    public CacheDirProvider(Context context) {
        this.context = context;
    }

    public File getCacheDir() {
        return new File(context.getCacheDir(), "lottie_network_cache");
    }
}
