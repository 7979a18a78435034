package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

/** Drops RemoteBatteryClient's binder when the battery monitor's process dies, so it binds again. */
public final class DeathRecipient {
    public static final IBinder.DeathRecipient deathRecipient = () -> RemoteBatteryClient.batteryService = null;
}
