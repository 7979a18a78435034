/*
 * Delivers one state value to a set of remote callbacks; ChargeMonitor.notifyClients builds that
 * set as a copy of its map values and posts this task to the main thread.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import java.util.HashSet;
import java.util.Iterator;

public final class BroadcastStateTask implements Runnable {

    public final HashSet set;
    public final int state;

    public BroadcastStateTask(HashSet set, int state) {
        this.set = set;
        this.state = state;
    }

    @Override
    public final void run() {
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            PowerCallback callback = (PowerCallback) iter.next();
            try {
                callback.onStateChanged(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
