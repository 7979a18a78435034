package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** The WeChat junk reminder's link to the WeChat clean screen and to the junk size it last found. */
public final class WxCleanHelper {
    public static final WxCleanHelper instance = new WxCleanHelper();
    public static final String prefName = CleanStats.PREFS_NAME;
    public static final String sizeKey = CleanStats.KEY_WECHAT_JUNK;

    private WxCleanHelper() {
    }

    /** Opens the special clean screen in WeChat mode. */
    public void handleExit(Activity activity) {
        WeChatCleanLauncher.INSTANCE.launch(activity);
    }
}
