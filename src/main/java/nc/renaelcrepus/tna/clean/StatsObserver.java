/*
 * Receives the result of a package size query for one package. On success it builds an
 * AppStorageInfo from the package name, an app name from PathResolver and three PackageStats
 * sizes, and adds it to a list shared with the caller. On success or failure it then signals the
 * shared Condition, which PackageStatsReader.getStorageInfo waits on for at most one second.
 */
package nc.renaelcrepus.tna.clean;

import android.content.pm.PackageStats;

import com.oh.clean.data.AppStorageInfo;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 磁盘
 */
public final class StatsObserver extends PackageStatsObserver.PackageStatsObserverStub {
    /**
     * 包名。
     */
    public final String packageName;

    /**
     * 结果。
     */
    public final List<AppStorageInfo> results;

    /**
     * 锁。
     */
    public final ReentrantLock lock;

    /**
     * 条件。
     */
    public final Condition condition;

    /**
     * 构造方法。
     */
    public StatsObserver(String packageName, List<AppStorageInfo> results, ReentrantLock lock, Condition condition) {
        this.packageName = packageName;
        this.results = results;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // Null stats throw before the signal, so the waiting caller returns only when its
        // one-second wait runs out.
        Preconditions.checkNotNull(stats, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        if (succeeded) {
            AppStorageInfo storageInfo = new AppStorageInfo();
            storageInfo.setPackageName(this.packageName);
            // The display name is looked up through PathResolver by package name.
            storageInfo.setName(PathResolver.INSTANCE.getAppName(this.packageName));
            storageInfo.cacheSize = stats.cacheSize;
            storageInfo.codeSize = stats.codeSize;
            // totalSize receives dataSize alone; cacheSize and codeSize are stored in their own
            // fields.
            storageInfo.totalSize = stats.dataSize;

            // Only a successful call adds an entry, so the caller finds the list either empty or
            // with one item.
            this.results.add(storageInfo);
        }
        // Signalling after the add lets the caller find the entry once it wakes; signalling on
        // failure as well lets it return before the timeout.
        this.lock.lock();
        this.condition.signal();
        this.lock.unlock();
    }
}
