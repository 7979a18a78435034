package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.FileTypeInfo;

public final class FileTypeScanner {
    public interface ScanListener {
        void onTypeScanned(FileTypeInfo info);
        void onScanFinished();
    }

    public final Handler workerHandler ;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ScanTask.Callback listener;
    public boolean busy;

    public FileTypeScanner(Handler handler, int defaults) {
        int useDefaultHandler = defaults & 1;
        // the given handler is not kept; no worker handler is set
        workerHandler = null;
    }
}
