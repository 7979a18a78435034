/*
 * Starts a per-app storage scan for one client binder. It registers the client's
 * StorageCleanCallback proxy and builds a CleanStorageLoader whose filter skips system apps. Its
 * listener posts each AppStorageInfo and any error to the worker handler, and the loader is stored
 * under the binder. Unless loading is already set, a StorageQueueFiller and a StorageQueueWorker
 * are launched over the loader's StorageScanQueue, gated by that queue's runningCount.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

import java.util.HashMap;

public final class AppStorageScanTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      HashMap<IBinder, StorageCleanCallback> listeners = AppCleanerService.appStorageListeners;
      IBinder key = this.binder;
      // The listener is registered before the loader starts, so the first result finds it. A
      // repeat request for the same binder replaces both entries.
      listeners.put(key, StorageCleanCallback.Stub.asInterface(key));
      WhitelistFilter.FilterConfig config = new WhitelistFilter.FilterConfig();
      config.skipSystemApps = true;
      WhitelistFilter filter = new WhitelistFilter(config);
      CleanStorageLoader.StorageListener storageListener = new CleanStorageLoader.StorageListener() {
         @Override
         public void onStorageInfo(final AppStorageInfo storageInfo) {
            NullChecks.checkNotNull(storageInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  AppCleanerService service = AppCleanerService.INSTANCE;
                  IBinder target = AppStorageScanTask.this.binder;
                  AppStorageInfo info = storageInfo;

                  try {
                     // The lookup happens on the worker thread at delivery time, so results that
                     // arrive after a cancel find no listener and are dropped.
                     StorageCleanCallback listener = AppCleanerService.appStorageListeners.get(target);
                     if(listener != null) {
                        listener.onStorageInfo(info);
                     }
                  } catch (Exception e) { // the proxy rethrows RemoteException unchecked
                     e.printStackTrace();
                  }

               }
            }));
         }

         @Override
         public void onError(CleanError error) {
            AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  AppCleanerService service = AppCleanerService.INSTANCE;
                  IBinder target = AppStorageScanTask.this.binder;
                  CleanError cleanError = error;

                  try {
                     StorageCleanCallback listener = AppCleanerService.appStorageListeners.get(target);
                     if(listener != null) {
                        listener.onCleanError(cleanError);
                     }
                  } catch (Exception e) { // the proxy rethrows RemoteException unchecked
                     e.printStackTrace();
                  }

                  // An error ends the session once it has been reported, so a later
                  // AppStorageCancelTask finds nothing.
                  AppCleanerService.appStorageListeners.remove(AppStorageScanTask.this.binder);
                  AppCleanerService.appStorageScanners.remove(AppStorageScanTask.this.binder);
               }
            }));
         }
      };
      CleanStorageLoader storageLoader = new CleanStorageLoader(filter, storageListener);
      HashMap<IBinder, CleanStorageLoader> scanners = AppCleanerService.appStorageScanners;
      scanners.put(this.binder, storageLoader);
      // loading is the flag AppStorageCancelTask sets; a loader that already has it set starts no
      // threads.
      if(!storageLoader.loading) {
         StorageScanQueue queue = storageLoader.queue;
         // only starts when no run is active; the extra count is released once both threads are started
         if(queue.runningCount.compareAndSet(0, 1)) {
            // Count trace: the CAS takes 0 to 1, the filler makes it 2, the worker makes it 3, and
            // the end leaves 2. Pending entries from a previous run are cleared before the filler
            // starts.
            queue.pending.clear();
            queue.runningCount.incrementAndGet();
            StorageQueueFiller filler = new StorageQueueFiller(queue);
            new Thread(filler).start();
            queue.runningCount.incrementAndGet();
            StorageQueueWorker worker = new StorageQueueWorker(queue);
            new Thread(worker).start();
            queue.runningCount.decrementAndGet();
         }
      }
   }

   public AppStorageScanTask(IBinder binder) {
      this.binder = binder;
   }
}
