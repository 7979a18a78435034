package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.specialclean.home.SpecialCleanActivity;

/** Opens the special clean screen: WeChat (mode 0), QQ (mode 1) or short video (mode 2). */
public final class WeChatCleanLauncher {
    public static final WeChatCleanLauncher INSTANCE = new WeChatCleanLauncher();

    public static final int MODE_WECHAT = 0;
    public static final int MODE_QQ = 1;
    public static final int MODE_SHORT_VIDEO = 2;

    public final void launch(Activity activity) {
        launchMode(activity, MODE_WECHAT);
    }

    public static void launchMode(Activity activity, int mode) {
        Intent intent = new Intent(activity, SpecialCleanActivity.class)
                .putExtra(SpecialCleanActivity.modeExtraKey, mode)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
