package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** Runs a result-page request from a shortcut or the home screen. */
public final class ActionRouter {

    public static void launch(Activity activity, LaunchAction action) {
        action.launch(activity);
    }
}
