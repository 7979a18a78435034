package nc.renaelcrepus.tna.clean;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;
import com.oh.app.modules.wifisecurity.view.ArcView;

/**
 * Shows the measured upload speed on the upload label and the dashboard of the speed test.
 */
public final class TotalSpeedUpdater {
    private TotalSpeedUpdater() {
    }

    public static void update(WifiSecurityTestSpeedActivity activity, long total) {
        if (activity.isFinishing()) {
            return;
        }
        activity.uploadSpeedView.animateTo(total, false);
        activity.dashSpeedView.animateTo(total, false);
        ArcView arcView = (ArcView) activity.findCachedView(R.id.arcView);
        arcView.animateTo(WifiSecurityTestSpeedActivity.toArcAngle(activity, total), false);
    }
}
