/*
 * Adapts the AVL engine's scan events to an IScanCallback: it times the scan, counts scanned apps
 * and those with a danger level above zero, collects the latter, and forwards start, per-app,
 * crash, stop and finish events. The expected order is scanStart, then scanSingleIng and
 * scanSingleEnd for each app, then scanFinished or scanStop, since the summary reads the start
 * time and counters set along the way. Every forward is skipped when the callback is null, and a
 * RemoteException is printed rather than thrown.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import com.avl.engine.AVLAppInfo;
import com.avl.engine.AVLScanListener;
import com.example.libsecurity.OHAVLAppInfo;

import java.util.ArrayList;

public final class VirusScanListener implements AVLScanListener {

    public final IScanCallback callback;
    public long startTime;
    public int scannedCount;
    public int virusCount;
    public final ArrayList<OHAVLAppInfo> infectedApps;

    public VirusScanListener(IScanCallback callback) {
        this.callback = callback;
        this.infectedApps = new ArrayList<>();
    }

    @Override
    public void scanStart() {
        scannedCount = 0;
        // startTime feeds the duration in logScanSummary; scanStart resets scannedCount but leaves
        // virusCount and infectedApps as they are.
        startTime = System.currentTimeMillis();
        if (callback != null) {
            try {
                callback.onScanStarted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCrash() {
        if (callback != null) {
            try {
                callback.onCrash();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The engine's total count is ignored; progress is counted in scanSingleEnd instead.
     */
    @Override
    public void scanCount(int totalCount) {
    }

    @Override
    public void scanSingleIng(final String appName, final String pkgName, final String filePath) {
        Preconditions.checkNotNullParameter(appName, "appName");
        Preconditions.checkNotNullParameter(pkgName, "pkgName");
        Preconditions.checkNotNullParameter(filePath, "samplePath");

        LogBuilder msg = new LogBuilder();
        msg.setTitle("scanSingleIng");
        msg.put("appName", appName);
        msg.put("pkgName", pkgName);
        msg.put("FilePath", filePath);

        String text = "scanSingleIng(): " + msg;

        if (callback != null) {
            try {
                // This reports the app when it is announced, before its danger level arrives in
                // scanSingleEnd.
                callback.onAppFound(appName, pkgName, filePath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void scanSingleEnd(final AVLAppInfo appInfo) {
        Preconditions.checkNotNullParameter(appInfo, "secAppInfo");

        LogBuilder msg = new LogBuilder();
        msg.setTitle("scanSingleEnd");
        msg.put("DangerLevel", appInfo.getDangerLevel());
        String virusName = appInfo.getVirusName();
        // Null fields are written as the text null, so the summary always carries every key.
        msg.put("VirusName", virusName != null ? virusName : "null");
        String virusDescription = appInfo.getVirusDescription();
        msg.put("VirusDes", virusDescription != null ? virusDescription : "null");
        String packageName = appInfo.getPackageName();
        msg.put("PackageName", packageName != null ? packageName : "null");
        String appName = appInfo.getAppName();
        msg.put("AppName", appName != null ? appName : "null");
        String path = appInfo.getPath();
        msg.put("FilePath", path != null ? path : "null");

        String text = "scanSingleEnd() txtResult = " + msg;

        // Example: danger level 0 only bumps scannedCount; level 2 also bumps virusCount and adds
        // an OHAVLAppInfo built from the result to infectedApps.
        if (appInfo.getDangerLevel() > 0) {
            virusCount++;
            infectedApps.add(new OHAVLAppInfo(appInfo));
        }
        scannedCount++;
    }

    @Override
    public void scanStop() {
        logScanSummary(false);
        if (callback != null) {
            try {
                callback.onScanCancelled();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void scanFinished() {
        logScanSummary(true);
        if (callback != null) {
            try {
                // Only the finished path hands infectedApps to the callback; scanStop reports
                // cancellation without the list.
                callback.onScanFinished(infectedApps);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the summary of a finished or stopped scan.
     */
    public final void logScanSummary(boolean isFinished) {
        long durationMs = System.currentTimeMillis() - startTime;
        // Guards the division: 1200 ms over 4 scanned apps gives 300, while zero scanned apps
        // gives 0 instead of dividing by zero.
        long avgTime = scannedCount > 0 ? durationMs / scannedCount : 0L;

        LogBuilder msg = new LogBuilder();
        msg.setTitle(isFinished ? "ScanFinished" : "ScanStop");
        msg.put("time(ms)", durationMs);
        msg.put("VirusCount/mScanAllCount", virusCount + "/" + scannedCount);
        msg.put("avg_time(ms)", avgTime);

        msg.toString();
    }
}
