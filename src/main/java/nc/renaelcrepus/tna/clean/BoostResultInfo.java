package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** The phone-boost result; shown like BoostLaunchAction. */
public final class BoostResultInfo extends ResultInfo {

    public BoostResultInfo(long size) {
        super(size);
    }

    @Override
    public void show(Activity activity) {
        BoostLaunchAction action = new BoostLaunchAction(size);
        action.skipAnimation = alreadyDone;
        ActionRouter.launch(activity, action);
    }
}
