package nc.renaelcrepus.tna.clean;

import com.oh.app.OptApplication;

/** What the app's sub-process starts: crash reporting (uploads stay with the main process). */
public final class SecondaryProcessInitTask implements Runnable {
    public final OptApplication app;

    public SecondaryProcessInitTask(OptApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        OptApplication.initCrashReport(app);
    }
}
