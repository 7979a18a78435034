package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.FileTypeInfo;

/** Client of the clean service's space scan: the state of one scan run (see SpaceCleanActivity.startScan). */
public final class FileTypeScanner {
    public interface ScanListener {
        void onFileFound(FileTypeInfo info);

        void onCompleted();
    }

    /** Handler the results are posted on; null calls the listener on the service's thread. */
    public final Handler workerHandler;
    /** Main-thread handler of the scan timeout. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The callback registered with the service while a scan runs. */
    public ScanWorker listener;
    /** Set once the scan is cancelled; no results are delivered after that. */
    public boolean busy;

    public FileTypeScanner(Handler handler, int defaults) {
        // bit 1 of defaults: the handler argument was left out
        workerHandler = (defaults & 1) != 0 ? null : handler;
    }
}
