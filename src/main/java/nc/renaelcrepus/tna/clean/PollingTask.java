package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Polls whether usage access was granted; then stops the holder's timer and runs the callback on the main thread. */
public final class PollingTask extends TimerTask {
    private final RefreshTimerHolder holder;
    private final Function0<Unit> onGranted;

    public PollingTask(RefreshTimerHolder holder, Function0<Unit> onGranted) {
        this.holder = holder;
        this.onGranted = onGranted;
    }

    @Override
    public void run() {
        if (!PermissionHelper.checkUsageStatsPermission()) {
            return;
        }
        Timer timer = holder.timer;
        if (timer != null) {
            timer.cancel();
        }
        holder.timer = null;
        new Handler(Looper.getMainLooper()).post(onGranted::invoke);
    }
}
