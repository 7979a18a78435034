/*
 * Runs a PackageManager method found through reflection, passing it a byte count from
 * PackageSizeQuery and a PackageSizeObserver, then waits briefly on a condition. The observer
 * receives a one-element done array, a lock and that lock's condition, and the task blocks on the
 * condition until it is signalled or one second passes. It is a stateless singleton posted by
 * clearCallbacks, so each run builds its own query, lock and flag.
 */
package nc.renaelcrepus.tna.clean;

import android.content.pm.PackageManager;
import android.text.format.Formatter;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PackageSizeTask implements Runnable {
   public static final PackageSizeTask INSTANCE = new PackageSizeTask();

   @Override
   public final void run() {
      PackageSizeQuery storageInfo = new PackageSizeQuery();
      Method method = storageInfo.packageStatsMethod;
      // If the query found no such method, the run does nothing.
      if(method != null) {
         // A one-element array gives the observer a flag it can set from another thread, which a
         // local boolean would not allow.
         boolean[] done = new boolean[] {false};
         ReentrantLock lock = new ReentrantLock();
         Condition condition = lock.newCondition();
         long totalBytes = storageInfo.getTotalStorageBytes();
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         Formatter.formatFileSize(storageInfo.context, totalBytes);

         try {
            PackageManager packageManager = storageInfo.context.getPackageManager();
            PackageSizeObserver callback = new PackageSizeObserver(done, lock, condition);
            method.invoke(packageManager, new Object[]{Long.valueOf(totalBytes), callback});
            // waits at most one second for the callback to signal
            lock.lock();
            // await releases the lock while waiting, and the task continues after either a signal
            // or the timeout.
            condition.await(1L, TimeUnit.SECONDS);
            lock.unlock();
         } catch (Exception e) {
            String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
         }

         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         boolean result = done[0];
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         storageInfo.getTotalStorageBytes();
      }
   }
}
