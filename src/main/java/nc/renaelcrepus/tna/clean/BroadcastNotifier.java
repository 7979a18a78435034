/*
 * Runs one fan-out of an event code and argument to every callback in a shared listener set,
 * packaged as a Runnable so it can be posted elsewhere.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import java.util.HashSet;

public final class BroadcastNotifier implements Runnable {
    public final HashSet<PowerCallback> listeners;
    public final int eventCode;
    public final int eventArg;

    public BroadcastNotifier(HashSet<PowerCallback> listeners, int i, int i2) {
        this.listeners = listeners;
        this.eventCode = i;
        this.eventArg = i2;
    }

    @Override
    public final void run() {
        for (PowerCallback callback : this.listeners) {
            try {
                callback.onEvent(this.eventCode, this.eventArg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
