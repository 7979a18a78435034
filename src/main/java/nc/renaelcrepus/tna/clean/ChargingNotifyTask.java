/*
 * Delivers a plug or unplug event to every registered callback, but only if the monitor's charging
 * flag still matches the event when this task runs on the worker thread. It copies the callback
 * map's values there and moves to the main thread to call onPlugged or onUnplugged with the
 * charger type.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import java.util.HashSet;
import java.util.Iterator;

public final class ChargingNotifyTask implements Runnable {

    public final boolean charging;
    public final int chargerType;

    public ChargingNotifyTask(boolean charging, int chargerType) {
        this.charging = charging;
        this.chargerType = chargerType;
    }

    @Override
    public final void run() {
        // A mismatch means charging changed during the 500 ms delay, so this stale event is
        // dropped and the later task reports the current state.
        if (this.charging != ChargeMonitor.charging) {
            return;
        } else {
            final HashSet clientSet = new HashSet(ChargeMonitor.callbacks.values());
            ChargeMonitor.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    Iterator iterator = clientSet.iterator();

                    while (iterator.hasNext()) {
                        PowerCallback callback = (PowerCallback) iterator.next();
                        boolean plugged = ChargingNotifyTask.this.charging;

                        try {
                            if (plugged) {
                                callback.onPlugged(ChargingNotifyTask.this.chargerType);
                            } else {
                                callback.onUnplugged(ChargingNotifyTask.this.chargerType);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }
}
