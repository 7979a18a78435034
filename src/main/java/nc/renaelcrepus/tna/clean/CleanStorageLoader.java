package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

/** The per-app storage scan of the clean service: asks StorageQuery for each accepted installed app, 12 at a time. */
public class CleanStorageLoader {
    public final StorageQuery cache;
    public final Context context;
    /** Set to cancel the scan: no more packages are queried. */
    public boolean loading;
    public final StorageListener listener;
    public final ScanWorker queue;
    public final AppFilter source;

    public interface StorageListener {
        void onError(CleanError cleanError);

        void onStorageInfo(AppStorageInfo appStorageInfo);
    }

    public CleanStorageLoader(AppFilter storageSource, StorageListener storageListener) {
        Intrinsics.checkNotNullParameter(storageSource, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(storageListener, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.source = storageSource;
        this.listener = storageListener;
        Context appContext = BaseApplication.appContext;
        Intrinsics.checkNotNullExpressionValue(appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.context = appContext;
        this.cache = new StorageQuery();
        this.queue = new ScanWorker(this);
    }

    /** The scan's queue; its results (null at the end) go to the loader's listener, where null ends the scan. */
    public static final class ScanWorker extends StorageScanQueue {
        public final CleanStorageLoader loader;

        public ScanWorker(CleanStorageLoader loader) {
            super(12);
            this.loader = loader;
        }

        @Override
        public void onResult(boolean completed, AppStorageInfo info) {
            if (info != null) {
                loader.listener.onStorageInfo(info);
            } else if (completed) {
                loader.listener.onError(null);
            }
        }
    }
}
