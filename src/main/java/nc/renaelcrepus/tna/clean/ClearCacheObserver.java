/*
 * Receives a named boolean result, stores it in slot 0 of an array shared with the caller, and
 * wakes the caller by signalling a Condition under a shared lock;
 * PackageStatsReader.hasStorageInfo creates it and waits on that Condition.
 */
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 清理结果。
 */
public final class ClearCacheObserver extends ResultContainer.ResultCallback {
    /**
     * 结果。
     */
    public final boolean[] results;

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
    public ClearCacheObserver(boolean[] results, ReentrantLock lock, Condition condition) {
        this.results = results;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void onResult(String name, boolean status) {
        // A null name fails here, before any result is stored or any signal sent.
        Preconditions.checkNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        this.results[0] = status;

        // The lock must be held to call signal on a Condition taken from it, or signal throws
        // IllegalMonitorStateException.
        this.lock.lock();
        this.condition.signal();
        this.lock.unlock();
    }
}
