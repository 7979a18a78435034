/*
 * Holds the process-wide link to a bound scanning service: connection stores the binder as service
 * and starts ScanAllAppsTask on a new thread on connect, while callback forwards every scan event
 * to whatever ScanListener is stored in listener at that moment. All state is static. Events that
 * arrive while listener is null are dropped, so it must be set before a scan starts.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.example.libsecurity.OHAVLAppInfo;

import java.util.List;

public final class ScanServiceHolder {

    public static final ScanServiceHolder instance = new ScanServiceHolder();

    /**
     * Set from the binder on connect but not cleared on disconnect, so connected is the flag to
     * test before using it.
     */
    public static ISecurityService service;
    public static ScanListener listener;
    public static boolean connected;

    public static final IScanCallback callback = new IScanCallback.Stub() {

        @Override
        public void onScanStarted() {
            // Each callback copies listener to a local first, so another thread clearing it
            // between the null check and the call cannot cause a NullPointerException.
            final ScanListener localListener = listener;
            if (localListener != null) {
                localListener.onScanStarted();
            }
        }

        @Override
        public void onAppFound(final String appLabel, final String pkgName, final String samplePath) {
            Preconditions.checkNotNullParameter(appLabel, "appLabel");
            Preconditions.checkNotNullParameter(pkgName, "pkgName");
            // samplePath is null-checked but not forwarded; ScanListener.onAppFound receives only
            // the label and package name.
            Preconditions.checkNotNullParameter(samplePath, "samplePath");
            final ScanListener localListener = listener;
            if (localListener != null) {
                localListener.onAppFound(appLabel, pkgName);
            }
        }

        @Override
        public void onScanFinished(final List<OHAVLAppInfo> list) {
            Preconditions.checkNotNullParameter(list, "list");
            final String message = "onScanFinished() list = " + list;
            final ScanListener localListener = listener;
            if (localListener != null) {
                // Finished results reach the listener through onScanFinished2.
                localListener.onScanFinished2(list);
            }
        }

        @Override
        public void onScanCancelled() {
            final ScanListener localListener = listener;
            if (localListener != null) {
                localListener.onScanCancelled();
            }
        }

        @Override
        public void onCrash() {
            final ScanListener localListener = listener;
            if (localListener != null) {
                localListener.onCrash();
            }
        }

    };

    public static final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName componentName, final IBinder service) {
            connected = true;
            ScanServiceHolder.service = ISecurityService.Stub.asInterface(service);
            // A new thread runs ScanAllAppsTask on every connect, so each reconnect starts another
            // scan.
            new Thread(ScanAllAppsTask.INSTANCE).start();
        }

        @Override
        public void onServiceDisconnected(final ComponentName componentName) {
            // Only the flag is reset here; service keeps the old proxy.
            connected = false;
        }

    };

    public interface ScanListener {

        void onScanStarted();

        void onAppFound(String name, String pkgName);

        void onScanFinished2(List<OHAVLAppInfo> list);

        void onScanCancelled();

        void onCrash();

        void onScanProgress();
    }

}
