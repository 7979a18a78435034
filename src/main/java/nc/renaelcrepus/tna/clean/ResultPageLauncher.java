package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** Shows a module's result page. */
public final class ResultPageLauncher {

    public static void show(Activity activity, ResultInfo info) {
        info.show(activity);
    }
}
