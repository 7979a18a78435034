/*
 * Shared runnable that counts one fewer client through setListening; ChargeMonitor.stop posts it
 * to the worker thread.
 */
package nc.renaelcrepus.tna.clean;

public final class StopTask implements Runnable {

    public static final StopTask INSTANCE;

    @Override
    public final void run() {
        ChargeMonitor.setListening(ChargeMonitor.instance, false);
    }

    public StopTask() {
    }

    static {
        StopTask task = new StopTask();
        INSTANCE = task;
    }
}
