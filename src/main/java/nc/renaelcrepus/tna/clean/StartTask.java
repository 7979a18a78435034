/*
 * Shared runnable that counts one more client through setListening; ChargeMonitor.start posts it
 * to the worker thread.
 */
package nc.renaelcrepus.tna.clean;

public final class StartTask implements Runnable {

    public static final StartTask INSTANCE;

    @Override
    public final void run() {
        ChargeMonitor.setListening(ChargeMonitor.instance, true);
    }

    public StartTask() {
    }

    static {
        StartTask task = new StartTask();
        INSTANCE = task;
    }
}
