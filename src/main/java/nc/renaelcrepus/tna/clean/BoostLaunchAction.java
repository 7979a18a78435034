package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** Opens the phone-boost result page. */
public final class BoostLaunchAction extends LaunchAction {

    public BoostLaunchAction(long size) {
        super(size);
    }

    @Override
    public void launch(Activity activity) {
        TimedResult result = new TimedResult(size);
        result.setNoData(skipAnimation);
        ResultNavigator.show(activity, result);
    }
}
