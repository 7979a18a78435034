package nc.renaelcrepus.tna.clean;

import com.oh.app.OptApplication;

/**
 * What the main process starts: crash reporting, the hourly heartbeat, the home-screen widgets' refresher and the
 * auto-clean alerts, the notification organizer's bar and the app lock engine, which resumes when locking is on (their
 * static parts register the receivers and observers).
 */
public final class MainProcessInitTask implements Runnable {
    public final OptApplication app;

    public MainProcessInitTask(OptApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        OptApplication.initCrashReport(app);
        OptApplication.startHourlyTimer(app);
        HomeWidgetRefresher.instance.refreshPercent();
        BlockNotificationBar.INSTANCE.getClass();
        AppLockManager.INSTANCE.getClass();
        try {
            AutoCleanManager.INSTANCE.getClass();
        } catch (LinkageError e) {
            // the home screen is looked up under a hidden intent name; without one the alerts can't start
            e.printStackTrace();
        }
    }
}
