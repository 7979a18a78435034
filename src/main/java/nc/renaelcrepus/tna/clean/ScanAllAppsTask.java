package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

/**
 * Asks the bound virus-scan service to scan all apps, with results going to ScanServiceHolder.callback.
 * Without a service, or when the call fails, the listener is told to give up (no result).
 */
public final class ScanAllAppsTask implements Runnable {
    public static final ScanAllAppsTask INSTANCE = new ScanAllAppsTask();

    @Override
    public void run() {
        ISecurityService service = ScanServiceHolder.service;
        try {
            if (service != null) {
                service.startScan(ScanServiceHolder.callback);
                return;
            }
        } catch (RemoteException | RuntimeException e) {
            e.printStackTrace();
        }
        ScanServiceHolder.ScanListener listener = ScanServiceHolder.listener;
        if (listener != null) {
            listener.onScanProgress();
        }
    }
}
