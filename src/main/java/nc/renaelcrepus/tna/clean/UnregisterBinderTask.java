/*
 * Removes a client's callback from the monitor's map on the worker thread; an unknown binder
 * leaves the map unchanged.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

public final class UnregisterBinderTask implements Runnable {

    public final IBinder binder;

    @Override
    public final void run() {
        ChargeMonitor.callbacks.remove(this.binder);
    }

    public UnregisterBinderTask(IBinder binder) {
        this.binder = binder;
    }
}
