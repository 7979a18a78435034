package nc.renaelcrepus.tna.clean;

import com.oh.app.R;
import com.oh.app.modules.batterysaver.BatterySaverOptimizeActivity;
import com.oh.app.modules.batterysaver.view.OptimizeBottomView;
import com.oh.app.modules.donepage.DonePageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Follows the battery-saver optimize animation: stops each app as its icon comes in, then opens the done page. */
public final class OptimizeAnimatorListener implements OptimizeBottomView.AnimationCallback {
    public final BatterySaverOptimizeActivity activity;
    public final int total;
    private final List<String> packageNames;
    // How many of packageNames have been handed to ProcessManager so far
    private int stopped;

    public OptimizeAnimatorListener(BatterySaverOptimizeActivity activity, int total) {
        this.activity = activity;
        this.total = total;
        List<String> names = activity.getIntent().getStringArrayListExtra(BatterySaverOptimizeActivity.EXTRA_PACKAGE_NAMES);
        this.packageNames = names == null ? Collections.emptyList() : names;
    }

    @Override
    public void onStepComplete() {
        if (stopped < packageNames.size()) {
            stopApps(packageNames.subList(stopped, stopped + 1));
        }
        stopped++;
    }

    @Override
    public void onAllComplete() {
        // At most 10 icons are shown; the apps beyond them are stopped at the end
        if (stopped < packageNames.size()) {
            stopApps(packageNames.subList(stopped, packageNames.size()));
            stopped = packageNames.size();
        }
        if (activity.isFinishing()) {
            return;
        }
        // The same done page as BatterySaverDetailActivity.showDonePage
        LaunchStats.recordLaunch(System.currentTimeMillis());
        DonePageUtils.DoneParam done = new DonePageUtils.DoneParam();
        done.setTitle(activity.getString(R.string.battery_saver_title));
        done.setSubtitle(activity.getString(R.string.battery_saver_done_desc_title));
        int savedMinutes = (AbstractRandom.DEFAULT.nextIntUntil(3) + 3) * total;
        done.startTime = savedMinutes * 60 * 1000L;
        DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, done, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.finish();
    }

    private static void stopApps(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        ExecutorHolder.executor.execute(() -> {
            for (String name : copy) {
                ProcessManager.killApps(new AppProcessInfo(name, 0));
            }
        });
    }
}
