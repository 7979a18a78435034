/*
 * Wraps AppLifecycleMonitor.reportIfIdle for the monitor given at construction, so that call can
 * run anywhere a Runnable is accepted.
 */
package nc.renaelcrepus.tna.clean;

public class ForwardingRunnable implements Runnable {
    public final AppLifecycleMonitor target;

    public ForwardingRunnable(AppLifecycleMonitor monitor) {
        target = monitor;
    }

    @Override
    public void run() {
        AppLifecycleMonitor.reportIfIdle(target);
    }
}
