package nc.renaelcrepus.tna.clean;

import com.oh.clean.NativeUtils;

// Runs the app external-cache scan of one JunkScanTask on its own thread, then signals the end with onError(null).
public final class AppCacheScanWorker implements Runnable {
    public final JunkScanTask task;

    public AppCacheScanWorker(JunkScanTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        NativeUtils nativeUtils = NativeUtils.instance;
        // the folder below rootPath is a hidden string (JunkProgressCallback cuts the same prefix)
        String root = this.task.rootPath + XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        long handle = -1L;
        try {
            handle = nativeUtils.nativeCreateScanAppCache(root, 8);
        } catch (Throwable ignored) {
            // keeps the invalid handle
        }
        // AppCacheCancelTask cancels through this handle
        this.task.startedAt = handle;
        try {
            nativeUtils.nativeStartScanAppCache(handle, new JunkProgressCallback(this.task));
        } catch (Throwable ignored) {
            // scan failures end the scan
        }
        try {
            nativeUtils.nativeCancelScanAppCache(this.task.startedAt);
        } catch (Throwable ignored) {
            // cancel failures are ignored
        }
        this.task.listener.onError(null);
    }
}
