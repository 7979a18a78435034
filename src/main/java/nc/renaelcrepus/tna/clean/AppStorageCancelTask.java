/*
 * Cancels the storage scan started by AppStorageScanTask. It sets the loader's loading flag, which
 * AppStorageScanTask checks before starting threads, then removes the client's callback and loader
 * entries.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import java.util.HashMap;

public final class AppStorageCancelTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      CleanStorageLoader storageLoader = AppCleanerService.appStorageScanners.get(this.binder);
      if(storageLoader != null) {
         // No native call is involved; this flag is the only signal given to the loader.
         storageLoader.loading = true;
      }

      HashMap<IBinder, StorageCleanCallback> listeners = AppCleanerService.appStorageListeners;
      IBinder key = this.binder;
      listeners.remove(key);
      HashMap<IBinder, CleanStorageLoader> scanners = AppCleanerService.appStorageScanners;
      key = this.binder;
      scanners.remove(key);
   }

   public AppStorageCancelTask(IBinder binder) {
      this.binder = binder;
   }
}
