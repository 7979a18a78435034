/*
 * A Runnable that delivers one event id and value to each PowerCallback in the given set. A
 * RemoteException from one callback is printed and does not stop delivery to the others.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import java.util.HashSet;
import java.util.Iterator;

public final class RemoteNotifyTask implements Runnable {
    @Override
    public final void run() {
        Iterator it = this.listeners.iterator();

        while(it.hasNext()) {
            PowerCallback callback = (PowerCallback)it.next();

            try {
                callback.onEvent(this.eventId, this.eventValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The set is stored by reference, so changes to it before run changes who is notified; HashSet
     * gives no fixed order.
     */
    public RemoteNotifyTask(HashSet listeners, int eventId, int eventValue) {
        this.listeners = listeners;
        this.eventId = eventId;
        this.eventValue = eventValue;
    }

    public final HashSet listeners;
    public final int eventId;
    public final int eventValue;
}
