/*
 * Reports package storage data by calling PackageManager methods found through reflection. The
 * constructor looks up three methods, each with a package name and a callback as parameters, and
 * leaves a field null when its lookup throws. hasStorageInfo and getStorageInfo each pass their
 * package to one of these methods with a fresh observer, then block on a Condition for at most one
 * second until the observer stores a result and signals. The boolean or AppStorageInfo left by the
 * observer is returned, or false or null when nothing arrived.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.oh.clean.data.AppStorageInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 兼容性包大小读取器。
 */
public final class PackageStatsReader implements AppStorageSource {
    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * 上下文。
     */
    public final Context context;

    /**
     * A field stays null when its lookup threw; hasStorageInfo and getStorageInfo test their
     * method for null and return false or null instead of invoking.
     */
    public Method clearCacheMethod;
    public Method freeStorageMethod;
    public Method getPackageSizeMethod;

    /**
     * 构造方法。
     */
    @SuppressWarnings({"JavaReflectionMemberAccess", "unchecked"})
    public PackageStatsReader(Context context) {
        // A null context fails at once, before any lookup.
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.context = context;

        // Construction stops here when the context returns no PackageManager.
        Preconditions.requireNonNull(context.getPackageManager(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // getMethod is called on the runtime PackageManager class with a String and a
        // PackageStatsObserver parameter; when no such method exists it throws and the catch
        // leaves the field null.
        try {
            this.getPackageSizeMethod = this.context.getPackageManager().getClass().getMethod(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), String.class, PackageStatsObserver.class);

            if (this.getPackageSizeMethod != null) {
                // setAccessible(true) lets invoke proceed without Java access checks.
                this.getPackageSizeMethod.setAccessible(true);
            }
        } catch (Exception ex) {
            // Lookup failures are printed and swallowed, so the constructor still finishes and the
            // next lookup still runs.
            ex.printStackTrace();

            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            String errorText = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + ex;
        }

        try {
            // This lookup expects a String and a ResultContainer callback; failure leaves
            // clearCacheMethod null.
            this.clearCacheMethod = this.context.getPackageManager().getClass().getMethod(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), String.class, ResultContainer.class);

            if (this.clearCacheMethod != null) {
                this.clearCacheMethod.setAccessible(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            String errorText = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + ex;
        }

        try {
            // Same parameter shape as the lookup above, but a separate method is resolved into
            // freeStorageMethod, which hasStorageInfo invokes.
            this.freeStorageMethod = this.context.getPackageManager().getClass().getMethod(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), String.class, ResultContainer.class);

            if (this.freeStorageMethod != null) {
                this.freeStorageMethod.setAccessible(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            String errorText = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + ex;
        }
    }

    @Override
    public boolean hasStorageInfo(String packageName) {
        // A null package name fails before any reflection call.
        Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        if (this.freeStorageMethod != null) {
            // The one-element array lets ClearCacheObserver write the outcome where this method
            // can read it; false stays when no result arrives.
            final boolean[] resultHolder = new boolean[]{false};
            final ReentrantLock lock = new ReentrantLock();
            // Each call makes its own lock and condition, so concurrent calls only wake their own
            // waiter.
            final Condition condition = lock.newCondition();

            try {
                // ClearCacheObserver.onResult stores the status in resultHolder[0] and then
                // signals the condition.
                this.freeStorageMethod.invoke(this.context.getPackageManager(), packageName, new ClearCacheObserver(resultHolder, lock, condition));

                // await needs the lock held and releases it while waiting.
                lock.lock();
                // await returns on the signal or after one second, whichever comes first; on
                // timeout the holder keeps what it had.
                condition.await(1, TimeUnit.SECONDS);
                lock.unlock();
            } catch (Exception ex) {
                // Reflection errors and interruption are printed and swallowed; the method still
                // returns the holder's value.
                ex.printStackTrace();

                String errorText = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + ex;
            }
            return resultHolder[0];
        }
        // Without a resolved method the answer is false.
        return false;
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        if (this.getPackageSizeMethod != null) {
            // StatsObserver adds at most one entry, and only when the stats call succeeded.
            List results = new ArrayList(1);
            ReentrantLock lock = new ReentrantLock();
            Condition condition = lock.newCondition();

            try {
                this.getPackageSizeMethod.invoke(this.context.getPackageManager(), packageName, new StatsObserver(packageName, results, lock, condition));

                lock.lock();

                // 等待最多 1 秒
                condition.await(1, TimeUnit.SECONDS);
                lock.unlock();
            } catch (Exception ex) {
                ex.printStackTrace();

                String errorText = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + ex;
            }
            // An empty list, after failure, timeout or exception, gives null; otherwise the single
            // AppStorageInfo is returned.
            return results.isEmpty() ? null : ((AppStorageInfo) results.get(0));
        }
        // Null is returned when the size method could not be resolved.
        return null;
    }
}
