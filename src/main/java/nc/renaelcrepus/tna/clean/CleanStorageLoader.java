package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

public final class CleanStorageLoader {
    public final StorageQuery cache;
    public final Context context;
    public boolean loading;
    public final StorageListener listener;
    public final BoundedTaskRunner<String, AppStorageInfo> storageCache;
    public final StorageSource source;

    public interface StorageListener {
        void onError(CleanError cleanError);

        void onStorageLoaded(AppStorageInfo appStorageInfo);
    }

    public CleanStorageLoader(StorageSource storageSource, StorageListener storageListener) {
        Intrinsics.checkNotNullParameter(storageSource, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(storageListener, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.source = storageSource;
        this.listener = storageListener;
        Context appContext = BaseApplication.appContext;
        Intrinsics.checkNotNullExpressionValue(appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.context = appContext;
        this.cache = new StorageQuery();
        this.storageCache = new BoundedTaskRunner(12) {
            @Override
            public void onResult(boolean completed, Object value) {
                AppStorageInfo info = (AppStorageInfo) value;
                if (info != null) {
                    CleanStorageLoader.this.listener.onStorageLoaded(info);
                } else if (completed) {
                    CleanStorageLoader.this.listener.onError(null);
                }
            }
        };
    }
}
