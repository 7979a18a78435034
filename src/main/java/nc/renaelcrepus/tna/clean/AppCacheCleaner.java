package nc.renaelcrepus.tna.clean;

import android.os.Handler;

/** Cleans app caches through the clean service: each added package, then all caches at start(). */
public final class AppCacheCleaner {
    public final CleanServiceClient client;

    public AppCacheCleaner(Handler handler) {
        this.client = new CleanServiceClient(handler);
    }

    public final void addPackage(String packageName) {
        client.sendCommand(packageName);
    }

    public final void start() {
        client.clearCallbacks();
    }
}
