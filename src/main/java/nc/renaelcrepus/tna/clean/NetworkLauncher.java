package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/**
 * The shortcut route of hash -890866744. The done-page list offers the same key only when a given app is
 * installed, as the home grid does for its WeChat cell, so the route opens the WeChat clean.
 */
public final class NetworkLauncher {
    public static final NetworkLauncher INSTANCE = new NetworkLauncher();

    public final void launch(Activity activity) {
        WeChatCleanLauncher.INSTANCE.launch(activity);
    }
}
