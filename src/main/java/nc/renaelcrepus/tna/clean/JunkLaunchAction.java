package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** Opens the junk-clean result page. */
public final class JunkLaunchAction extends LaunchAction {

    public JunkLaunchAction(long size) {
        super(size);
    }

    @Override
    public void launch(Activity activity) {
        ResultNavigator.navigate(activity, new ResultPageParams(size));
    }
}
