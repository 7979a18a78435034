/*
 * Coordinates a four-part storage scan and its saved results through static state shared by every
 * caller. startScan either reloads a still-valid saved result or resets the lists and total and
 * launches the storage, junk, cache and residual scans. Each scan's callback appends items to its
 * own list, adds their sizes to totalSize and calls updateProgress; its finish callback goes
 * through onScanFinished, which counts pendingScans down. When the count reaches zero, saveCache
 * writes every list and the total to preferences. Listener events are posted to the main looper,
 * so listeners run on the main thread.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.oh.app.modules.junkclean.data.AppJunkInfoData;
import com.oh.app.modules.junkclean.data.AppStorageData;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Ref;

public final class JunkCleanManager {
    /**
     * Receives events on the main thread: onProgress with the running byte total, onScanDone with
     * the finished scan's type (0 storage, 1 junk, 2 cache, 3 residual) and onComplete with the
     * saved total.
     */
    public interface CleanListener {
        void onProgress(long totalBytes);
        void onScanDone(int scanType);
        void onComplete(long cleanedBytes);
    }

    public static final String TAG =
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});

    /**
     * Shared instance the callbacks pass to onScanFinished; since all state is static, every
     * instance sees the same lists.
     */
    public static final JunkCleanManager INSTANCE = new JunkCleanManager();

    public static final ArrayList<AppStorageInfo> storageInfos = new ArrayList<AppStorageInfo>();

    public static final ArrayList<AppJunkInfo> junkInfos = new ArrayList<>();

    public static final ArrayList<AppJunkInfo> cacheInfos = new ArrayList<>();

    public static final ArrayList<AppJunkInfo> residualInfos = new ArrayList<>();

    /**
     * Running sum of every size added to the four lists; startScan resets it and loadCache
     * recomputes it.
     */
    public static final AtomicLong totalSize = new AtomicLong(0L);

    /**
     * Number of scans not yet finished; above zero blocks startScan and loadCache and lets
     * updateProgress post.
     */
    public static AtomicInteger pendingScans = new AtomicInteger(0);

    /**
     * Each of these four flags is set by its scan's finish callback and cleared by startScan.
     */
    public static boolean storageScanDone = false;

    public static boolean junkScanDone = false;

    public static boolean cacheScanDone = false;

    public static boolean residualScanDone = false;

    /**
     * Time of the last posted progress event, used by updateProgress to throttle.
     */
    public static long lastUpdateTime = 0L;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A copy-on-write set, so notifications can iterate while listeners are added or removed, and
     * adding one listener twice keeps a single entry.
     */
    public static final CopyOnWriteArraySet<CleanListener> listeners = new CopyOnWriteArraySet<>();

    // Reports one finished scan; the results are saved once the last scan is done.
    public static final void onScanFinished(JunkCleanManager manager, int scanType) {
        // Posted so listeners hear of each finished scan on the main thread, while the countdown
        // and a possible save run on the calling thread.
        mainHandler.post(() -> notifyScanDone(scanType));
        // Only the call that takes the count from 1 to 0 saves, so the save runs once per full
        // scan.
        if (pendingScans.decrementAndGet() == 0) {
            manager.saveCache();
        }
    }

    public final void addListener(CleanListener listener) {
        Preconditions.checkNotNull(listener, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        listeners.add(listener);
    }

    public final void removeListener(CleanListener listener) {
        Preconditions.checkNotNull(listener, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        listeners.remove(listener);
    }

    public final List<AppJunkInfo> getCacheInfos() {
        // Returns a copy, so changes to the result don't touch the shared list.
        return new ArrayList<>(cacheInfos);
    }

    public final boolean isScanning() {
        return pendingScans.get() > 0;
    }

    public final void startScan() {
        Preconditions.checkState(
            XorDecoder.decodeXor(new byte[] {}, new byte[] {}),
            pendingScans.get());
        // A second call while scans are pending does nothing.
        if (pendingScans.get() > 0) {
            return;
        }
        JunkCleanCache cache = JunkCleanCache.INSTANCE;
        // A valid saved result skips scanning: loadCache refills the lists and total, then
        // saveCache rewrites them with the current time and posts onComplete.
        if (cache.isCacheValid()) {
            loadCache();
            saveCache();
            return;
        }
        // Backdating by 200 ms lets the first updateProgress pass the throttle: with now at
        // 10,000, lastUpdateTime is 9,800 and a call at 10,000 sees a gap of 200, which is not
        // below 200.
        lastUpdateTime = System.currentTimeMillis() - 200L;
        totalSize.set(0L);
        // Storage, junk, cache and residual scans run side by side.
        pendingScans.set(4);
        storageInfos.clear();
        junkInfos.clear();
        cacheInfos.clear();
        residualInfos.clear();
        storageScanDone = false;
        junkScanDone = false;
        cacheScanDone = false;
        residualScanDone = false;
        long[] memInfo = MemoryUtils.readMemInfo();
        // The memory entry is added only when readMemInfo returns at least two values; its size is
        // the first value minus the second.
        if (memInfo.length >= 2) {
            AppStorageInfo info = new AppStorageInfo();
            info.setName(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            info.cacheSize = memInfo[0] - memInfo[1];
            storageInfos.add(info);
            totalSize.addAndGet(info.cacheSize);
            updateProgress();
        }
        // Storage results arrive through StorageScanCallback, and that scan counts as finished
        // only when its onError is called.
        CleanServiceClient storageClient = new CleanServiceClient(null);
        storageClient.connect(new StorageScanCallback());
        JunkScanner3 junkScanner = new JunkScanner3(null, 1);
        JunkScanCallback junkCallback = new JunkScanCallback();
        // The junk scan is set up only when the scanner has no pending task; the new callback then
        // becomes that pending task.
        if (junkScanner.pendingTask == null) {
            // One flag object shared by the delayed runnable and the scan callback, so both read
            // and write the same value.
            Ref.BooleanRef cancelled = new Ref.BooleanRef();
            cancelled.element = false;
            final DelayedRunnable delayed = new DelayedRunnable(junkScanner, cancelled, junkCallback);
            final nc.renaelcrepus.tna.clean.JunkScanCallback scanCallback =
                new nc.renaelcrepus.tna.clean.JunkScanCallback(junkScanner, cancelled, junkCallback, delayed);
            junkScanner.pendingTask = scanCallback;
            ServiceBridge bridge = new ServiceBridge(delayed, scanCallback);
            Preconditions.checkNotNull(bridge,
                XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            // Attaches the bridge to the service held in SharedAssets when there is one; otherwise
            // binds CleanService with flag 1 (Context.BIND_AUTO_CREATE) through a DismissAction
            // wrapping the bridge.
            CleanerService remote = SharedAssets.assets;
            if (remote != null) {
                bridge.attach(remote);
            } else {
                DismissAction action = new DismissAction(bridge);
                Context appContext = BaseApplication.appContext;
                Preconditions.checkValueNotNull(appContext,
                    XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                Intent intent = new Intent(appContext, CleanService.class);
                Context bindContext = BaseApplication.appContext;
                Preconditions.checkValueNotNull(bindContext,
                    XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                bindContext.bindService(intent, new CleanServiceConnection(action), 1);
            }
            // Queues the delayed runnable 30,000 ms later on the scanner's work handler.
            junkScanner.workHandler.postDelayed(new RunnableWrapper(delayed), 30000L);
        }
        // Cache and residual scans use separate CacheScanner instances with their own callbacks,
        // told apart by the CACHE and RESIDUAL modes.
        CacheScanner cacheScanner = new CacheScanner(null, 1);
        CacheScanCallback cacheCallback = new CacheScanCallback();
        cacheScanner.scan(CacheScanner.CACHE, cacheCallback);
        CacheScanner residualScanner = new CacheScanner(null, 1);
        ResidualScanCallback residualCallback = new ResidualScanCallback();
        residualScanner.scan(CacheScanner.RESIDUAL, residualCallback);
    }

    public final void loadCache() {
        // Refuses to reload while scans are pending, so lists still being filled aren't cleared
        // under them.
        if (pendingScans.get() > 0) {
            return;
        }
        storageInfos.clear();
        junkInfos.clear();
        cacheInfos.clear();
        residualInfos.clear();
        // Each stored list is read with an empty data object passed as the default.
        Parcelable storageData = PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME)
            .getParcelable(JunkCleanCache.KEY_STORAGE_INFOS, AppStorageData.class, new AppStorageData());
        Preconditions.checkResultNotNull(storageData);
        storageInfos.addAll(((AppStorageData) storageData).infos);
        Parcelable junkData = PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME)
            .getParcelable(JunkCleanCache.KEY_JUNK_INFOS, AppJunkInfoData.class, new AppJunkInfoData());
        Preconditions.checkResultNotNull(junkData);
        junkInfos.addAll(((AppJunkInfoData) junkData).infos);
        // Cache items come from JunkCleanCache.getJunkInfos rather than a direct preference read.
        cacheInfos.addAll(JunkCleanCache.INSTANCE.getJunkInfos());
        Parcelable residualData = PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME)
            .getParcelable(JunkCleanCache.KEY_RESIDUAL_INFOS, AppJunkInfoData.class, new AppJunkInfoData());
        Preconditions.checkResultNotNull(residualData);
        residualInfos.addAll(((AppJunkInfoData) residualData).infos);
        // Rebuilds the total from the loaded items: one storage entry of 100 bytes plus junk items
        // of 30 and 20 gives 150.
        long total = 0L;
        for (AppStorageInfo info : storageInfos) {
            total += info.cacheSize;
        }
        for (AppJunkInfo info : junkInfos) {
            total += info.size;
        }
        for (AppJunkInfo info : cacheInfos) {
            total += info.size;
        }
        for (AppJunkInfo info : residualInfos) {
            total += info.size;
        }
        totalSize.set(total);
    }

    public final void saveCache() {
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        // The total is read once at the start, so the stored value and the one posted to
        // onComplete match.
        long total = totalSize.get();
        // The session count is stored as the cache version.
        int version = ConfigCache.getSessionCount();
        PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME).putInt(JunkCleanCache.KEY_VERSION, version);
        long now = System.currentTimeMillis();
        PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME).putLong(JunkCleanCache.KEY_SCAN_TIME, now);
        PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME).putLong(JunkCleanCache.KEY_TOTAL_SIZE, total);
        Preconditions.checkNotNull(storageInfos,
            XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        // Each list is copied into a parcelable data wrapper before being stored under its own
        // key.
        AppStorageData storageData = new AppStorageData();
        storageData.infos.addAll(storageInfos);
        PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME)
            .putParcelable(JunkCleanCache.KEY_STORAGE_INFOS, storageData);
        Preconditions.checkNotNull(junkInfos, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        AppJunkInfoData junkData = new AppJunkInfoData();
        junkData.infos.addAll(junkInfos);
        PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME)
            .putParcelable(JunkCleanCache.KEY_JUNK_INFOS, junkData);
        Preconditions.checkNotNull(cacheInfos,
            XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        AppJunkInfoData cacheData = new AppJunkInfoData();
        cacheData.infos.addAll(cacheInfos);
        PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME)
            .putParcelable(JunkCleanCache.KEY_CACHE_INFOS, cacheData);
        Preconditions.checkNotNull(residualInfos, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        AppJunkInfoData residualData = new AppJunkInfoData();
        residualData.infos.addAll(residualInfos);
        PreferenceStore.Companion.getStore(JunkCleanCache.PREFS_NAME)
            .putParcelable(JunkCleanCache.KEY_RESIDUAL_INFOS, residualData);
        mainHandler.post(() -> notifyComplete(total));
    }

    // Posts progress at most once every 200 ms while scans are running.
    public final void updateProgress() {
        long now = System.currentTimeMillis();
        // If the last post was at 1,000 ms, a call at 1,150 returns and a call at 1,200 posts and
        // moves lastUpdateTime to 1,200; calls made after every scan has finished also return.
        if (now - lastUpdateTime < 200L || pendingScans.get() <= 0) {
            return;
        }
        lastUpdateTime = now;
        // Read on the calling thread, so the posted event carries the total as of this call.
        final long total = totalSize.get();
        mainHandler.post(() -> notifyProgress(total));
    }

    public static final void notifyProgress(long totalBytes) {
        for (CleanListener listener : listeners) {
            listener.onProgress(totalBytes);
        }
    }

    public static final void notifyScanDone(int scanType) {
        for (CleanListener listener : listeners) {
            listener.onScanDone(scanType);
        }
    }

    public static final void notifyComplete(long finalSize) {
        for (CleanListener listener : listeners) {
            listener.onComplete(finalSize);
        }
    }

    /**
     * Storage scan results: every entry is added, zero-size ones included, and scan type 0 is
     * reported when onError is called.
     */
    public static final class StorageScanCallback
        implements CleanServiceClient.ResultCallback {
        @Override
        public void onResult(AppStorageInfo info) {
            Preconditions.checkNotNull(info,
                XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            storageInfos.add(info);
            totalSize.addAndGet(info.cacheSize);
            INSTANCE.updateProgress();
        }

        @Override
        public void onError() {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            storageScanDone = true;
            onScanFinished(INSTANCE, 0);
        }
    }

    /**
     * Junk scan results: zero-size items are dropped, and completion reports scan type 1.
     */
    public static final class JunkScanCallback
        implements JunkScanner3.DispatchCallback {
        @Override
        public void onAppJunk(AppJunkInfo info) {
            Preconditions.checkNotNull(info,
                XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            if (info.size == 0L) {
                return;
            }
            junkInfos.add(info);
            totalSize.addAndGet(info.size);
            INSTANCE.updateProgress();
        }

        @Override
        public void onComplete() {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            junkScanDone = true;
            onScanFinished(INSTANCE, 1);
        }
    }

    /**
     * Cache scan results: zero-size items are dropped, and completion reports scan type 2.
     */
    public static final class CacheScanCallback
        implements CacheScanner.CacheCallback {
        @Override
        public void onCacheInfo(AppJunkInfo info) {
            Preconditions.checkNotNull(info,
                XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            if (info.size == 0L) {
                return;
            }
            cacheInfos.add(info);
            totalSize.addAndGet(info.size);
            INSTANCE.updateProgress();
        }

        @Override
        public void onFinished() {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            cacheScanDone = true;
            onScanFinished(INSTANCE, 2);
        }
    }

    /**
     * Residual scan results: zero-size items are dropped, and completion reports scan type 3.
     */
    public static final class ResidualScanCallback
        implements CacheScanner.CacheCallback {
        @Override
        public void onCacheInfo(AppJunkInfo info) {
            Preconditions.checkNotNull(info,
                XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            if (info.size == 0L) {
                return;
            }
            residualInfos.add(info);
            totalSize.addAndGet(info.size);
            INSTANCE.updateProgress();
        }

        @Override
        public void onFinished() {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            residualScanDone = true;
            onScanFinished(INSTANCE, 3);
        }
    }
}
