package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import kotlin.jvm.internal.Ref;

/** The space-scan callback handed to the clean service: forwards each found file, and ends the scan on onError (the end signal). */
public final class ScanWorker extends CleanScanner.CleanScanCallback {
    public final FileTypeScanner scanner;
    public final Ref.BooleanRef finished;
    public final FileTypeScanner.ScanListener listener;
    public final Runnable completion;

    public ScanWorker(FileTypeScanner scanner, Ref.BooleanRef finished, FileTypeScanner.ScanListener listener, Runnable completion) {
        this.scanner = scanner;
        this.finished = finished;
        this.listener = listener;
        this.completion = completion;
    }

    @Override
    public void onFileFound(FileTypeInfo info) {
        if (scanner.busy || finished.element) {
            return;
        }
        if (scanner.workerHandler != null) {
            scanner.workerHandler.post(() -> listener.onFileFound(info));
        } else {
            listener.onFileFound(info);
        }
    }

    @Override
    public void onError(CleanError error) {
        completion.run();
    }
}
