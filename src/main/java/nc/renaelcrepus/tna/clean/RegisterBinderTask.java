/*
 * Wraps a client binder as a PowerCallback proxy and stores it in the monitor's map, keyed by that
 * binder, on the worker thread.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import java.util.Map;

public final class RegisterBinderTask implements Runnable {

    public final IBinder binder;

    @Override
    public final void run() {
        Map callbackMap = ChargeMonitor.callbacks;
        final IBinder binder = this.binder;
        PowerCallback callback = PowerCallback.Stub.asInterface(binder);
        // Putting the same binder again replaces its entry instead of adding a duplicate.
        callbackMap.put(binder, callback);
    }

    public RegisterBinderTask(IBinder binder) {
        this.binder = binder;
    }
}
