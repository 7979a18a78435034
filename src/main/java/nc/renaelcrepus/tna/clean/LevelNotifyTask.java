/*
 * Sends a level and mode to every registered callback after checking that the monitor's mode still
 * equals the one captured when the task was posted. The check and the copy of the map values
 * happen on the worker thread, and the onLevelChanged calls happen on the main thread.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import java.util.HashSet;
import java.util.Iterator;

public final class LevelNotifyTask implements Runnable {

    public final int mode;
    public final int level;

    public LevelNotifyTask(int mode, int level) {
        this.mode = mode;
        this.level = level;
    }

    @Override
    public final void run() {
        // A mode change during the delay drops this update.
        if (this.mode != ChargeMonitor.mode) {
            return;
        } else {
            final HashSet clientSet = new HashSet(ChargeMonitor.callbacks.values());
            ChargeMonitor.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    Iterator iterator = clientSet.iterator();

                    while (iterator.hasNext()) {
                        PowerCallback callback = (PowerCallback) iterator.next();

                        try {
                            callback.onLevelChanged(LevelNotifyTask.this.level, LevelNotifyTask.this.mode);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                            String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
                        }
                    }

                }
            });
        }
    }
}
