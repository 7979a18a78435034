/*
 * Removes a client's callback when its remote process dies, by handing the watched binder to the
 * monitor's unregister path.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final IBinder binder;

    public BinderDeathRecipient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void binderDied() {
        ChargeMonitor.instance.unregisterCallback(this.binder);
    }
}
