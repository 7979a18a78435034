package nc.renaelcrepus.tna.clean;

import com.oh.app.OptApplication;

/** What the main process starts: crash reporting and the hourly heartbeat. */
public final class MainProcessInitTask implements Runnable {
    public final OptApplication app;

    public MainProcessInitTask(OptApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        OptApplication.initCrashReport(app);
        OptApplication.startHourlyTimer(app);
    }
}
