package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.donepage.DonePageLitePreActivity;
import com.oh.app.modules.donepage.DonePageUtils;

/** Opens the lite done page for a finished junk clean or phone boost. */
public final class ResultNavigator {

    public static void show(Activity activity, DoneParam param) {
        DoneParamHolder.current = param;
        DonePageUtils.INSTANCE.prepare();
        Intent intent = new Intent(activity, DonePageLitePreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void navigate(Activity activity, ResultPageParams params) {
        show(activity, params);
    }
}
