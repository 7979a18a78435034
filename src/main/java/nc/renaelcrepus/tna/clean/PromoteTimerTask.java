package nc.renaelcrepus.tna.clean;

import java.util.Timer;
import java.util.TimerTask;

/** Polls once a second whether the promoted permission was granted; stops then, or after two minutes. */
public final class PromoteTimerTask extends TimerTask {
    private static final int LIMIT_SECONDS = 120;
    private final PromoteEntry entry;

    public PromoteTimerTask(PromoteEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        entry.elapsed++;
        if (entry.check.invoke() || entry.elapsed > LIMIT_SECONDS) {
            Timer timer = entry.timer;
            if (timer != null) {
                timer.cancel();
            }
            entry.timer = null;
        }
    }
}
