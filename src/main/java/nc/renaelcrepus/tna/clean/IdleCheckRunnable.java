package nc.renaelcrepus.tna.clean;

/** Sends the "app idle" broadcast if no activity has started again since the last one stopped. */
public final class IdleCheckRunnable implements Runnable {
    public final AppLifecycleMonitor monitor;

    public IdleCheckRunnable(AppLifecycleMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        AppLifecycleMonitor.reportIfIdle(monitor);
    }
}
