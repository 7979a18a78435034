/*
 * Stops the app-cache scan a client started through AppCacheScanTask. The scan task's startedAt
 * value goes to the native cancel call, and then the client's callback and scan task are removed
 * from the shared maps.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import com.oh.clean.NativeUtils;

import java.util.HashMap;

public final class AppCacheCancelTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      JunkScanTask scanTask = AppCleanerService.appCacheScanners.get(this.binder);
      if(scanTask != null) {
         NativeUtils nativeUtils = NativeUtils.instance;
         // There is no -1 check here, so the native cancel is called whenever an entry exists.
         long handle = scanTask.startedAt;

         try {
            nativeUtils.nativeCancelScanAppCache(handle);
         } catch (Throwable ignored) {
            ;
         }
      }

      HashMap<IBinder, JunkCleanCallback> listeners = AppCleanerService.appJunkListeners;
      IBinder key = this.binder;
      listeners.remove(key);
      HashMap<IBinder, JunkScanTask> scanners = AppCleanerService.appCacheScanners;
      key = this.binder;
      scanners.remove(key);
   }

   public AppCacheCancelTask(IBinder binder) {
      this.binder = binder;
   }
}
