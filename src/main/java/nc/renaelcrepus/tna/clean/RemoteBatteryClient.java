/*
 * Lazily connects to a battery monitor service and reads its state as an int. On first use it
 * builds a content URI from the package name, asks the provider for a bundle holding a binder, and
 * falls back to the in-process ChargeMonitor instance. It then registers a death recipient, wraps
 * the binder as an IPlaybackService and starts it. The service is cached in a static field, so
 * later calls go straight to getState, and any RemoteException yields 0.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.oh.batterymonitor.MonitorProvider;

public final class RemoteBatteryClient {
    /**
     * Shared by all callers; once set, every later call skips the connection steps.
     */
    public static IPlaybackService batteryService = null;

    public static final RemoteBatteryClient INSTANCE;

    static {
        XorDecoder.decode(new byte[]{},
                new byte[]{});
        INSTANCE = new RemoteBatteryClient();
    }

    public final int getBatteryLevel() {
        if (batteryService == null) {
            // Fails fast with a NullPointerException if MonitorProvider.HOLDER has not been set.
            if (MonitorProvider.HOLDER == null) {
                throw new NullPointerException();
            }

            String scheme = XorDecoder.decode(new byte[]{}, new byte[]{});
            Context context = BaseApplication.appContext;
            NullChecks.checkExpressionNotNull(context, XorDecoder.decode(new byte[]{}, new byte[]{}));
            // The URI is the decoded scheme, the app's package name and two more decoded parts,
            // joined in that order.
            Uri uri = Uri.parse(scheme + context.getPackageName() + XorDecoder.decode(new byte[]{}, new byte[]{}) + XorDecoder.decode(new byte[]{}, new byte[]{}));
            NullChecks.checkExpressionNotNull(uri, XorDecoder.decode(new byte[]{}, new byte[]{}));

            // The service binder is handed out in the bundle returned by the provider call
            Bundle extras = CollectionUtils.navigate(uri, XorDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            IBinder binder = extras != null ? extras.getBinder(XorDecoder.decode(new byte[]{}, new byte[]{})) : null;
            if (binder == null) {
                // no provider answered: in this process the monitor is the same Stub the provider hands out
                binder = ChargeMonitor.instance;
            }
            try {
                // Flag 1 is passed through to linkToDeath; a RemoteException here is only logged,
                // and setup continues.
                binder.linkToDeath(DeathRecipient.deathRecipient, 1);
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            }

            // For an AIDL binder, asInterface returns the local Stub directly when the binder
            // lives in this process, or a proxy when it is remote.
            batteryService = IPlaybackService.Stub.asInterface(binder);
            try {
                // the monitor only tracks the battery once started
                batteryService.start();
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            }
        }

        IPlaybackService service = batteryService;
        if (service != null) {
            try {
                NullChecks.checkNotNull(service);
                return service.getState();
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
                // A failed call reports 0, the same as having no service, so callers cannot tell a
                // failure apart from a level of 0.
                return 0;
            }
        }
        return 0;
    }
}
