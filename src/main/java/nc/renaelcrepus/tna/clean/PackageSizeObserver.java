/*
 * Passes a boolean result from a callback to a thread waiting on a shared lock condition: onResult
 * stores the value in the first slot of the shared array and then signals the condition while
 * holding the lock.
 */
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PackageSizeObserver extends ResultContainer.ResultCallback {
    public final Condition condition;
    public final boolean[] result;
    public final ReentrantLock lock;

    public PackageSizeObserver(boolean[] zArr, ReentrantLock reentrantLock, Condition condition) {
        this.result = zArr;
        this.lock = reentrantLock;
        this.condition = condition;
    }

    @Override
    public void onResult(String str, boolean z) {
        NullChecks.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Written before the lock is taken; the waiter sees it after reacquiring the same lock.
        this.result[0] = z;
        this.lock.lock();
        // Signal wakes at most one waiter and requires the lock to be held.
        this.condition.signal();
        this.lock.unlock();
    }
}
